/*
 * Value object that pairs a rule flag with a text, with equality and hashing over both fields.
 */
package app.home;

public final class Declaration {
    public final boolean isRule;
    public final String text;

    public Declaration(boolean isRule, String text) {
        this.isRule = isRule;
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Declaration)) return false;
        if (this.isRule != ((Declaration) o).isRule) return false;
        // text must be non-null here and in hashCode, or a NullPointerException is thrown.
        if (!(this.text.equals(((Declaration) o).text))) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        boolean isRule = this.isRule;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a true declaration hashes to
        // its text's hash plus 31 * 1231 = 38161.
        return this.text.hashCode() + 31 * Boolean.hashCode(isRule);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Declaration(isRule=").append(this.isRule).append(", text=");
        sb.append(this.text).append(")");
        return sb.toString();
    }
}
