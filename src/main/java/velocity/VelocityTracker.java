/*
 * Estimates a speed from recent timed positions. addPosition writes samples into a fixed ring of
 * 20 reused DataPointAtTime slots. calculateVelocity gathers a window of recent samples into
 * scratch arrays and reduces them with one of two methods chosen through strategy. It then scales
 * the result by 1000 and passes it, with the given maximum, to ScreensKt helpers.
 */
package velocity;

import app.ui.ScreensKt;

import n.k_2;

public final class VelocityTracker {
    public final boolean isDifferential;
    public final int strategy;
    public final DataPointAtTime[] dataPoints;
    /**
     * Slot of the newest sample. It starts at 0 and is advanced before each write, so the first
     * sample lands in slot 1 and the twentieth in slot 0.
     */
    public int index;
    /**
     * With fewer usable samples than this, calculateVelocity returns 0.
     */
    public final int minSampleCount;
    public final float[] positions;
    public final float[] timeDeltas;
    public final float[] coefficients;

    public VelocityTracker() {
        this.isDifferential = false;
        this.strategy = 1;
        // strategy is always 1, and this switch and the one in calculateVelocity both select on
        // k_2.e(strategy), so a minimum of 2 goes with the impulse branch and 3 with the other.
        switch (k_2.e(this.strategy)) {
            case 0:
                this.minSampleCount = 3;
                break;
            case 1:
                this.minSampleCount = 2;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        this.dataPoints = new DataPointAtTime[20];
        this.positions = new float[20];
        this.timeDeltas = new float[20];
        this.coefficients = new float[3];
    }

    public final void addPosition(float position, long timeMillis) {
        // After twenty samples, each write overwrites the oldest slot, updating the existing
        // object in place.
        this.index = (this.index + 1) % 20;
        DataPointAtTime dataPointAtTime = this.dataPoints[this.index];
        if (dataPointAtTime == null) {
            DataPointAtTime dataPointAtTime2 = new DataPointAtTime();
            dataPointAtTime2.time = timeMillis;
            dataPointAtTime2.dataPoint = position;
            this.dataPoints[this.index] = dataPointAtTime2;
        } else {
            dataPointAtTime.time = timeMillis;
            dataPointAtTime.dataPoint = position;
        }
    }

    public final float calculateVelocity(float maximumVelocity) {
        float velocity = 0.0f;
        // Zero, negative values and NaN all fail this test and throw.
        if (!(maximumVelocity > 0)) {
            throw new IllegalArgumentException("maximumVelocity should be a positive value. You specified=" + maximumVelocity);
        }
        int x = this.index;
        DataPointAtTime newestPoint = this.dataPoints[x];
        // If no sample was ever added, the newest slot is null and the result is 0.
        if (newestPoint != null) {
            DataPointAtTime previousPoint = newestPoint;
            int numDataPoints = 0;
            // Walk back through the ring buffer from the newest sample.
            do {
                DataPointAtTime dataPointAtTime = this.dataPoints[x];
                if (dataPointAtTime == null) {
                    break;
                }
                // age is measured from the newest sample and timeSpan from the sample examined
                // just before, since strategy is 1 and previousPoint advances each step. Example:
                // times 100, 70, 40 and 0 give ages 0, 30, 60 and 100 with gaps of at most 40, so
                // all four are kept; one more at -10 is 110 old and ends the walk.
                float age = newestPoint.time - dataPointAtTime.time;
                float timeSpan = Math.abs(dataPointAtTime.time - previousPoint.time);
                previousPoint = this.strategy != 1 && !this.isDifferential ? newestPoint : dataPointAtTime;
                // Stop at samples that are too old or follow too long a pause.
                if (age > 100.0f || timeSpan > 40.0f) {
                    break;
                }
                this.positions[numDataPoints] = dataPointAtTime.dataPoint;
                // Stored as negative ages, so the newest sample sits at 0 and older ones below it;
                // index 0 then wraps to slot 19.
                this.timeDeltas[numDataPoints] = -age;
                x = (x == 0 ? 20 : x) - 1;
            } while (++numDataPoints < 20);
            if (numDataPoints >= this.minSampleCount) {
                float dataPoint;
                switch (k_2.e(this.strategy)) {
                    case 0:
                        // Least squares fit; the first-order coefficient is the velocity.
                        dataPoint = 0.0f;
                        // If the fit throws IllegalArgumentException, dataPoint stays 0 and the
                        // final check returns 0.
                        try {
                            float[] coefficients = this.coefficients;
                            g.a_2.R(this.timeDeltas, this.positions, numDataPoints, coefficients);
                            dataPoint = coefficients[1];
                        } catch (IllegalArgumentException ignored) {
                        }
                        break;
                    case 1:
                        // Impulse: accumulate the work done between consecutive samples.
                        int lastIndex = numDataPoints - 1;
                        float previousTime = this.timeDeltas[lastIndex];
                        float work = 0.0f;
                        // Runs from the oldest kept sample toward the newest, and skips pairs with
                        // equal times so the division never has a zero span; only the first pair's
                        // contribution is halved.
                        for (int i = lastIndex; i > 0; i--) {
                            int previous = i - 1;
                            float timeDelta = this.timeDeltas[previous];
                            if (previousTime != timeDelta) {
                                float segmentVelocity = (isDifferential ? -this.positions[previous] : this.positions[i] - this.positions[previous]) / (previousTime - timeDelta);
                                float kineticVelocity = Math.signum(work) * (float) Math.sqrt(Math.abs(work) * 2);
                                work += Math.abs(segmentVelocity) * (segmentVelocity - kineticVelocity);
                                if (i == lastIndex) {
                                    work *= 0.5f;
                                }
                            }
                            previousTime = timeDelta;
                        }
                        // Example: position 0 at age 10 and position 20 at age 0 give a segment
                        // velocity of (0 - 20) / (-10 - 0) = 2 and work of 2 * 2 = 4, halved to 2;
                        // sqrt(2 * 2) is 2, or 2000 after scaling.
                        dataPoint = Math.signum(work) * (float) Math.sqrt(Math.abs(work) * 2);
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                velocity = dataPoint * 1000;
            }
        }
        // Zero and NaN both return 0 before either helper is called.
        if (velocity == 0.0f || Float.isNaN(velocity)) return 0.0f;
        return velocity > 0 ? ScreensKt.minFloat(velocity, maximumVelocity) : ScreensKt.maxFloat(velocity, -maximumVelocity);
    }
}
