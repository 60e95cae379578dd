/*
 * Maps an integer kind to one factory and runs it each time an instance is invoked, so an instance
 * can be passed wherever a no-argument function returning Any? is expected. The results include
 * fresh OkHttp clients, Compose mutable states, a list of category rules and Firebase instances,
 * while some kinds run a side effect and return Unit. Nothing is cached: every invoke re-runs its
 * branch, so each call builds new objects or repeats the effect. Callers must cast the result to
 * the type their kind produces, as the companion does for Firestore.
 */
package app.setup

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

import app.order.ui.OrderComponents
import app.shop.CategoryRule
import app.shop.SearchHistory

import bootstrap.FirebaseBootstrap

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

import state.AppState

import theme.FlagStates

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

// Each kind selects one factory; invoking returns what that factory produces.
class ServiceProvider(val kind: Int) : () -> Any? {

    /**
     * Kind 5 always yields FirebaseFirestore.getInstance(), so the cast matches. Sending a
     * different kind through this cast would throw ClassCastException rather than return null.
     */
    companion object {
        /** The app's Firestore (kind 5). */
        fun firestore() = ServiceProvider(5)() as FirebaseFirestore
    }

    /**
     * Dispatches on kind with a single when expression, and every branch yields a value. Any kind
     * outside 0 to 13, negative ones included, falls through to the else branch and does not fail.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 creates a new client with library defaults on every call. It gets its own
            // dispatcher and connection pool, shared with neither kind 3 clients nor other kind 0
            // results.
            0 -> OkHttpClient()
            // Kind 1 produces no object, so callers of this kind get null.
            1 -> null
            // Compose state seeded with true. Under the structural policy, assigning a value equal
            // to the current one is not treated as a change, so readers are not recomposed for it.
            2 -> mutableStateOf<Any?>(true, structuralEqualityPolicy())
            3 -> {
                // Client with a tuned dispatcher, a pool of 12 connections and 10 s / 15 s timeouts.
                val builder = OkHttpClient.Builder()
                // A fresh dispatcher for each built client, so the request limit below applies
                // only to this client.
                val dispatcher = Dispatcher()
                // Caps concurrent in-flight requests at 24 across all hosts, and further calls
                // queue until one finishes. The per-host limit keeps the dispatcher's default.
                dispatcher.maxRequests = 24
                // Installs the dispatcher on the builder; without this call the client would
                // create its own default dispatcher and the limit above would go unused.
                builder.dispatcher(dispatcher)
                // Keeps up to 12 idle connections and evicts any that stay idle for 5 minutes. It
                // does not cap how many connections can be open at once.
                builder.connectionPool(ConnectionPool(12, 5, TimeUnit.MINUTES))
                // One unit is shared by both timeouts below, so both counts are in seconds.
                val unit = TimeUnit.SECONDS
                // Allows 10 seconds to establish a connection and up to 15 seconds of silence
                // between reads. The write timeout keeps the builder's default.
                builder.connectTimeout(10L, unit)
                builder.readTimeout(15L, unit)
                // build() takes the builder's current settings, so all configuration must be
                // applied before this line.
                builder.build()
            }
            // Builds a new list of CategoryRule entries on each call, each with a category, a
            // subcategory and a regular-expression pattern. Every pattern is bracketed by \b word
            // boundaries and written in lowercase, mostly as alternations of spellings,
            // misspellings and brand names. Some category and subcategory pairs repeat with
            // different patterns: Instant Food with Frozen & ready to cook appears three times,
            // and Candy & gum twice. listOf keeps declaration order, which matters to any consumer
            // that stops at the first matching rule. The Fruits rule matches only when the word
            // fresh comes before a fruit name.
            4 -> listOf(
                CategoryRule("Pet Care", "Cat & dog food", "\\b(whiskas|whi|pedigree|drools?|drolls|me ?o|meow|pure ?pet|kitekat|sheba|grainzero|kitty yums|kitten|temptation dry)\\b"),
                CategoryRule("Pet Care", "Pet supplies", "\\b(cat (litter|nip|ball|pumpkin)|pet (toy|bowl|collar)|dog (toy|collar|leash)|bow collar|puppy)\\b"),
                CategoryRule("Ice Cream", "", "\\b(kwality|kw|magnum|cornetto|corenetto|kulfi|kulfeez|ice ?cream|ice candy|cream ?bell|vadilal|sundae|capella|choco bar|cassat+a|sorbet)\\b"),
                CategoryRule("Sweets & Chocolates", "Candy & gum", "\\b(candy|candies|toffees?|lolli ?pops?|chupa|chewing gum|bubble gum|gums?|sour punk|warheads|juicy drops|marsh ?m[ae]llow\\w*|nerds|haribo|fruit ?tella)\\b"),
                CategoryRule("Instant Food", "Frozen & ready to cook", "\\b(baby corn|corn baby|sweet corn|golden corn)\\b"),
                CategoryRule("Baby Care", "Diapers & wipes", "\\b(diapers?|dipers?|pampers|mamy ?poko|huggies|littles|wowper|dry (sheet|shhet)|baby (cozy )?wipes|baby skincare wipes)\\b"),
                CategoryRule("Baby Care", "Baby food", "\\b(cerelac|lactogen|nan (pro|\\d)|similac|weanolac|dexolac|nestum|farex|baby food)\\b"),
                CategoryRule("Baby Care", "Baby bath & skin", "\\b(johnsons?|gohnsons|baby|babay|sebamed|aveeno|feeder|feeding bottle|teether|pacifier|breast pump|sensodyne kids|toddler|inf(l)?ant)\\b"),
                CategoryRule("Health & Wellness", "Sexual wellness", "\\b(condoms?|durex|manforce|skore|kamasutra|lube|delay spray|bold care)\\b"),
                CategoryRule("Personal Care", "Feminine hygiene", "\\b(whisper|stayfree|sofy|period pant(y|ies)|penty|sanitary|pads?|tampons?|panty liners?|evereve)\\b"),
                CategoryRule("Health & Wellness", "Medicine cabinet", "\\b(eno|ors|isabgol|vicks|volini|moov|band ?aid|bandage|ointment|inhaler|pain killer|antiseptic|digene|hajmola|pudin ?hara|crocin|strepsils|zandu|iodex|thermometer|glucoplus|glucon)\\b"),
                CategoryRule("Clothing", "", "\\b(jockey|van ?h[ea]usen|thermals?|thrm[a]?l|socks|sox|boxers?|briefs?|vests?|trunks?|hexxed|reebok|leggings|lggs|3 4 top|top skin|top of wht|innerwear|glitzberg|polar wear)\\b"),
                CategoryRule("Personal Care", "Skin care", "\\b(face ?wash|facewash|face (scrub|pack|mask|serum|cream|gel|fresh\\w*)|de ?tan|scrub(?!ber)|sun ?screen|sun scre|moisturi[sz]e?r?s?|moistures|lotion|serum|syrum|cleanser|cleansing|toner|sheet mask|night cream|day cream|cold cream|lip (balm|care)|rose water|aloe vera gel|petroleum jelly|vaseline|wax strips?|veet|acne|pimple|tea tree|shea|derma( co)?|dot (and )?key|aqualogica|foxta[il]{2}e?|de ?construct|minimalist|mamaearth|m caffeine|oxyglow|biotique|khadi|ponds|nivea|lacto cal\\w+|glow lovely|dr rashe+ls?|clean clear|himalaya\\w* .*(cream|wash|scrub))\\b"),
                CategoryRule("Personal Care", "Hair care", "\\b(shampoo|shampo|shmp|conditioner|hair ?(oil|colou?r|mask|spray|spa|serum|gel|wax|volume|remov\\w*)|h oil|parachute|trichup|indulekha|bajaj|streax|head (and|n)? ?shoulders?|pantene|sunsilk|clinic plus|tresemme|dandruff|l ?ore?al|loral|garnier|gliss|b ?blunt|set wet|gatsby|godrej expert|combs?|toni guy)\\b"),
                CategoryRule("Personal Care", "Fragrances & deos", "\\b(deo|deodorants?|perfumes?|perfuem|body ?(spray|mist)|attar|oudh?|edp|edt|cologne|roll ?on|bellavita|denver|park avenue|wotta ?girl|secret (temptation|romance)|layer(r)? ?(shot|wtag)|envy|fogg|engage|axe|wild stone|altressa|al birr|lattafa|swiss arabian|david ?off)\\b"),
                CategoryRule("Personal Care", "Oral care", "\\b(tooth ?paste|tooth ?brush|mouth ?wash|tongue cleaner|floss|colgate|sensodyne|sensoprox|pepsodent|close ?up|dentoshine|oral b|dabur red|meswak)\\b"),
                CategoryRule("Personal Care", "Men's grooming", "\\b(razors?|blades?|shaving|after ?shave|beard|trimmers?|groomer|gil+ett?e|wilkinson|bombay shaving|bsc|b s c)\\b"),
                CategoryRule("Personal Care", "Makeup", "\\b(lip ?stick|lip ?liner|lip ?gloss|kajal|mascara|eye ?liner|eye ?shadow|nail (polish|paint|enamel|remover|clipper)|foundation|compact|concealer|make ?up|bleach|lakme|maybelline|fit ?me|faces ?canada|swiss beauty|gubb|beauty blender|mars|sindoor|bindi|mehndi|mehandi|henna|tweezer)\\b"),
                CategoryRule("Personal Care", "Bath & body", "\\b(soaps?|body ?wash|bodywash|shower gel|hand ?wash|sanitizers?|loofah|talc|cinthol|lux|lifebuoy|pears|santoor|dove|dettol|savlon|medimix|margo|fiama|pumice|cotton (balls|buds)|buds|ear buds)\\b"),
                CategoryRule("Health & Wellness", "Vitamins & supplements", "\\b(multi ?vitamins?|vitamins? (tablets?|capsules?|gummies)|collagen|hk vitals|chyawanprash|protein powder|whey|supplement|omega|fish oil|biotin|ashwagandha|centrum|apple cider)\\b"),
                CategoryRule("Kitchen Care", "Kitchen needs", "\\b(toilet (rolls?|tissues?|paper)|tissues?|napkins?)\\b"),
                CategoryRule("Home Care", "Laundry", "\\b(detergent|washing (powder|liquid|soap)|surf|ariel|tide|rin|wheel|fena|ghadi|nirma|henko|vanish|comfort|ezee|fabric|starch|dr wool|mr white|ujala)\\b"),
                CategoryRule("Home Care", "Cleaners", "\\b(lizol|harpic|domex|colin|floor cleaner|surface cleaner|multi cleaner|toilet|bathroom|phenyl|disinfectant|drain|glass cleaner|mops?|brooms?|dust(er|pan)|garbage bags?|naphth?alene|shoe (polish|shiner)|kiwi shine\\w*)\\b"),
                CategoryRule("Home Care", "Fresheners & pooja", "\\b(odonil|aer|ambi ?pure?|air freshener|room (spray|fresh\\w*)|car (fragrance|perfume|jasmine)|dhoop|agarbath?t?i|incense|candles?|camphor|kapoor|pour home)\\b"),
                CategoryRule("Home Care", "Pest control", "\\b(mosquito|good ?knight|all ?out|mortein|hit (spray|chalk|black|red)|odomos|cockroach|rat kill|lakshman rekha)\\b"),
                CategoryRule("Home Care", "Towels & more", "\\b(towels?|bed ?sheet|pillow|hangers?|hooks?|clothes? clips?|umbrella)\\b"),
                CategoryRule("Kitchen Care", "Dishwashing", "\\b(vim|pril|dish ?wash\\w*|scrubbers?|scotch ?brite|steel wool|sponge wipes?)\\b"),
                CategoryRule("Kitchen Care", "Kitchen needs", "\\b(foil(?! ball)|cling|butter paper|kitchen (towels?|wiper|roll)|paper (cups?|plates?)|tooth ?picks?|lighters?|match ?box|straws?|sports bottle|water bottle|lunch box|tiffin)\\b"),
                CategoryRule("Stationery", "", "\\b(pens?|pencils?|erasers?|sharpe?ners?|note ?books?|diary|drawing|glue|fevi\\w+|tape|markers?|highlighter|stap?lers?|steplar|scissors|cutter|doms|natraj|apsara|camlin|cello|pilot|flair|class?mate|colou?rs|crayons?|envelopes?|chart papers?|a4|sticky notes|geometry|registers?|stickers?|whitener|calculator)\\b"),
                CategoryRule("Toys & Games", "", "\\b(toys?|playing cards|pl[ae]ying cards|uno|ball?oons?|clay|(modelling|play) dough|robot|party popper|puzzle|ball|games?|money bank|slime)\\b"),
                CategoryRule("Electronics", "", "\\b(cables?|chargers?|batter(y|ies)|duracell?|eveready|power cell?|bulbs?|led|fans?|earphones?|headphones?|frother|lint remover|writing tablet|adapter|torch|extension)\\b"),
                CategoryRule("Sauces & Spreads", "Sauces & pickles", "\\b(ketchup|(pasta|pizza|red|cheese|chilli|momo) sauce|pickles?|achar)\\b"),
                CategoryRule("Snacks", "Health bars", "\\b(proti?e?in ?(wafer )?bars?|yoga ?bar|max proti?e?in|energy (bar|bites)|granola bar|super ?you|rite bite|get my mette|exo bar)\\b"),
                CategoryRule("Beverages", "Milk drinks", "\\b(milk ?shakes?|milshake|shake|cold coffee|lassi|chaas|butter ?milk|flavou?red milk|amul (kool|masti)|badam (milk|shake)|horlicks|bournvita|boost|complan|protinex|yakult|falooda drink)\\b"),
                CategoryRule("Beverages", "Tea & coffee", "\\b(tea|chai|cahi|coffee|nescafe|bru|kahwa|kehwa|qawah|tetley|lipton|taj mahal|red label|tata tea|tatatea|marvel|bevzilla)\\b"),
                CategoryRule("Beverages", "Soft drinks", "\\b(cola|pepsi|coke|sprite|fanta|thums ?up|mountain dew|7 ?up|limca|mirinda|soda|tonic|mocktail|mojito|ginger ale|appy fizz|campa|sparkling|coolberg)\\b"),
                CategoryRule("Beverages", "Energy drinks", "\\b(energy (drink|sips)|monster|red ?bull|sting|hell energy|gatorade|electral)\\b"),
                CategoryRule("Beverages", "Juices", "\\b(juices?|(fruit|lemon|coco|probiotic) drink|drink|beverage|tropicana|frooti|maaza|slice|appy|paper (boat|body)|vinut|aamras|minute maid|real (guava|mango|apple|green|heart|mixed|orange|litchi|pineapple|pomegranate)|b natural|al[o0] ?fru[it]+|coco frut|uji|raw (alphonso|valencia|turmeric|good|refreshers?)|nawan|ocean|camel|storia|joiner|zyro|fresher|batook|chabba|cravova|nata|jumpin|squash|sharbat|rooh afza|tang|rasna|boba|jrink|basil seed|swasco|stirred)\\b"),
                CategoryRule("Beverages", "Water", "\\b(mineral water|drinking water|packaged water|coconut water|tender coconut|bisleri|aquafina|kinley|bailey|kashmir springs)\\b"),
                CategoryRule("Sweets & Chocolates", "Chocolates", "\\b(dairy milk|kit ?kat|hershe?y\\w* kisses|snic?kers|ferr[eo]r?o|kinder|galaxy)\\b"),
                CategoryRule("Biscuits", "Wafers & rusks", "\\b(wafers?|waffy|rusks?|toasts?|rik rak)\\b"),
                CategoryRule("Biscuits", "Cookies", "\\b(cookies?|good ?day|unibic|dark fantasy|milano|mom s magic|chocochip|choco chip)\\b"),
                CategoryRule("Biscuits", "Biscuits", "\\b(biscuits?|bourbon|bour bon|marie|oreo|hide ?(and)? ?seek|monaco|krack ?jack|50 50|nutri ?choice|digestive|parle|britann?ia (treat|tiger|milk bikis|nice|little)|sunfeast|m[ac]c?t?i?vit\\w+|jim jam|little hearts|bounce|fab|cremica|priyagold|malkist|creme sandwich\\w*)\\b"),
                CategoryRule("Bakery", "Cakes", "\\b(cakes?|brownies?|muffins?|swiss roll|winkies|kuppies|donuts?|pastr(y|ies)|kunafa|gobbles|truffle|love bite|waffle)\\b"),
                CategoryRule("Bakery", "Bread", "\\b(bread|buns?|pav|lavas|kulcha|croissants?|bagels?|pizza base)\\b"),
                CategoryRule("Sweets & Chocolates", "Candy & gum", "\\b(mints?|trident|icebreakers?|jell(y|ies)|eclairs|mukhwas|mouth fresh\\w*|fox ?s|mentos|polo|alpenliebe|melody|kismi|happydent|center f\\w+|boomer|orbit)\\b"),
                CategoryRule("Sauces & Spreads", "Spreads & syrups", "\\b(peanut butter|nutella|spreads?|syrup|honey|jam|marmalade|murabb?a)\\b"),
                CategoryRule("Sweets & Chocolates", "Chocolates", "\\b(chocolates?|choclate|cadbury|5 ?sta\\w*r|munch|perk|bounty|twix|hershe?y\\w*|milky ?bar|bar one|toblerone|lindt|gems|silk|fuse|temptations|celebrations|amul dark|wayanad|chocozy|kisses|milka)\\b"),
                CategoryRule("Sweets & Chocolates", "Indian sweets", "\\b(gulab jamun|rasgul+a|rasmala?i|gasgoola|soan papdi|kaju katl?ri|barfi|ladoo|laddu|halwa|kheer|peda|mithai)\\b"),
                CategoryRule("Instant Food", "Frozen & ready to cook", "\\b(mccain|frozen|fries|nuggets?|kebabs?|parathas?|parota|naan|momos?|sausages?|sasuages?|salami|meat ?balls?|chaap|dough sheets)\\b"),
                CategoryRule("Snacks", "Namkeen", "\\b(haldirams?|jabsons|bi[ck]ano|bikaji)\\b"),
                CategoryRule("Instant Food", "Noodles & pasta", "\\b(noodles?|ramen|pasta|pazzta|yipp?ee?|maa?ggi(?! magic)|samyang|buldak|nissin|korean|macaroni|vermicelli|top ramen|wai wai|u dong)\\b"),
                CategoryRule("Instant Food", "Breakfast cereals", "\\b(oats?|oatmeal|corn ?flakes|muesli|granola|chocos|kell?ogg?s?|cereals?|crispy choco|soulfull)\\b"),
                CategoryRule("Instant Food", "Frozen & ready to cook", "\\b(soups?|ready to (eat|cook)|mushrooms?|olives?(?! oil)|canned|instant mix|popping)\\b"),
                CategoryRule("Snacks", "Chips", "\\b(chips|lay ?s|lays|kurkure|bingo|pringles|doritos|cornitos|nachos|uncle chipps?|too yumm|potazos|crisps|puffs?|cheetos|cheese balls)\\b"),
                CategoryRule("Snacks", "Popcorn & makhana", "\\b(pop ?corn|act ii|makhana)\\b"),
                CategoryRule("Snacks", "Namkeen", "\\b(namkeen|bhujia|mixture|sev|chevdo|chivda|kachori|papdi|peanuts?|chann?a|moong|mathri|khakhra|chikki|koh kae)\\b"),
                CategoryRule("Dry Fruits", "Dates", "\\b(dates|khajoor|ajwa|safawi|mabroom|medjool|tamur)\\b"),
                CategoryRule("Dry Fruits", "Seeds & berries", "\\b((chia|flax|sunflower|pumpkin|melon|sabja) seeds?|seed mix|seeds|cranberr(y|ies)|blueberr(y|ies)|apricots?|prunes?|figs?|anjeer)\\b"),
                CategoryRule("Dry Fruits", "Nuts", "\\b(almonds?|almon|badam|cashews?|kaju|pista|pistachios?|raisins?|kishmish|walnuts?|akhrot|hazelnuts?|dry ?fru?its?|nutraj|farmley|nutty gritties|mixed nuts)\\b"),
                CategoryRule("Spices", "Whole & powder", "\\b(masala|masla|chill?[ie]e? (powder|flakes)|turmeric|haldi|coriander|corinder|dhania|jeera|zeera|cumin|hing|cinnamon|elaichi|cardamom|cloves?|fennel|saunf|pepper|paprika|oregano|parsley|seasoning|seasion\\w*|herbs?|star anise|kasoo?ri|ajwain|mustard seeds?|saff?ron|catch|orika|kanwal|shan|everest|mdh|keya)\\b"),
                CategoryRule("Sauces & Spreads", "Sauces & pickles", "\\b(sauces?|mayo\\w*|chutney|chatni|chitney|vinegar|paste|puree|schezwan|soy|dips?|mustard)\\b"),
                CategoryRule("Meat & Fish", "", "\\b(chicken|mutton|fish|prawns?|eggs?)\\b"),
                CategoryRule("Dairy", "Curd & yogurt", "\\b(curd|dahi|yogh?urt|yougurt|epigamia)\\b"),
                CategoryRule("Dairy", "Butter & cheese", "\\b(butter|cheese|mozzarella|paneer|ghee|fresh cream|malai|khoa|mawa)\\b"),
                CategoryRule("Dairy", "Milk", "\\b(milk|doodh|milkmaid|condensed|amul gold|amul taaza|toned)\\b"),
                CategoryRule("Staples", "Atta, rice & dal", "\\b(atta|aata|flour|maida|besan|sooji|suji|rava|rice|basmati|sella|seela|dal|rajma|poha|sabudana|soya|daliya|india gate|dawaat|aashirvaa?d|rajdhani)\\b"),
                CategoryRule("Staples", "Oil, sugar & salt", "\\b(oil|sugar|salt|jaggery|gur|saffola|fortune|sundrop|baking (powder|soda)|corn ?flour|custard|yeast)\\b"),
                CategoryRule("Fruits", "", "\\bfresh\\b.*\\b(apples?|bananas?|oranges?|mango(es)?|grapes|pomegranate|papaya|watermelon)\\b"),
                CategoryRule("Dairy", "Milk", "\\b(amul|mother d\\w+|milky ?mist|nandini|verka|khyber)\\b")
            )
            // Kind 5 returns the default Firestore instance, and the library hands back the same
            // instance for the default app on repeated calls.
            5 -> FirebaseFirestore.getInstance()
            // Kind 6 returns the default FirebaseAuth instance for the default app.
            6 -> FirebaseAuth.getInstance()
            // Kind 7 returns the same default instance as kind 5.
            7 -> FirebaseFirestore.getInstance()
            // This branch swallows any Exception from initialization, from projectId() or from
            // getInstance and yields null instead. Callers of kind 8 must therefore check for null
            // rather than catch an exception.
            8 -> try {
                // Runs on every invocation of kind 8, before projectId() is read.
                FirebaseBootstrap.getInstance().ensureInitialized()
                // An empty project id yields null without requesting Firestore. Otherwise the
                // result is the default instance, the same one kinds 5 and 7 return.
                if (FirebaseBootstrap.projectId().isEmpty()) null else FirebaseFirestore.getInstance()
            } catch (ignored: Exception) {
                null
            }
            // Kind 9 has no effect and returns Unit.
            9 -> Unit
            // Reads the flag's value at call time, so the caller gets a snapshot rather than the
            // observable state. Later changes to the flag do not reach that returned value.
            10 -> FlagStates.dynamicColorFlag.value
            11 -> {
                // Referencing the object runs its initializer.
                OrderComponents
                // Kind 11 returns Unit because the object is referenced only for its
                // initialization. Repeat calls do not run the initializer again, since a Kotlin
                // object initializes only once.
                Unit
            }
            // Like kind 2 but seeded with null. Each call returns a separate state holder, so two
            // invocations never share a value.
            12 -> mutableStateOf<Any?>(null, structuralEqualityPolicy())
            13 -> {
                // Replaces the stored search history with an empty list every time kind 13 is
                // invoked.
                SearchHistory.save(emptyList())
                Unit
            }
            else -> {
                // Every unmatched kind clears the current app state by setting it to null. A kind
                // outside the handled range therefore has this side effect instead of raising an
                // error.
                AppState.current.value = null
                Unit
            }
        }
    }
}
