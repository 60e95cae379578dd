package app.shop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.model.Product
import java.text.Normalizer

// Search text is compared in one normalized form: NFD with combining accents
// stripped (so "Chá" matches "cha"), lowercased and trimmed.
private val diacriticsPattern = Regex("\\p{Mn}+")

fun normalizeForSearch(text: String): String {
    val nfd = Normalizer.normalize(text, Normalizer.Form.NFD)
    return diacriticsPattern.replace(nfd, "")
        .lowercase()
        .trim()
}

// Match quality, lower sorts first. null = some query word appears in none of
// the name, category or description; 0 = every query word is a whole word of
// the name; 1 = the name starts with the term ("Samosa" for "samo"); 2 = some
// word in it does ("Onion Samosa"); 3 = the term shows up mid-name; 4 = every
// query word is in the name but not as one phrase; 5 = some query word is only
// in the category or description.
private val nonWordPattern = Regex("[^\\p{L}\\p{N}]+")

internal fun tokenize(text: String): List<String> = nonWordPattern.split(text).filter { it.isNotEmpty() }

private fun rankFor(
    name: String,
    category: String,
    description: String,
    term: String,
    queryTokens: List<String>,
): Int? {
    // A query word may match inside a longer word of any field, so "sam" passes for "Samosa"; one
    // unmatched word drops the product.
    if (queryTokens.any { !name.contains(it) && !category.contains(it) && !description.contains(it) }) {
        return null
    }
    val nameTokens = tokenize(name)
    if (queryTokens.isEmpty() || queryTokens.all(nameTokens::contains)) {
        return 0
    }
    if (name.startsWith(term)) {
        return 1
    }
    if (nameTokens.any { it.startsWith(term) }) {
        return 2
    }
    if (name.contains(term)) {
        return 3
    }
    return if (queryTokens.all(name::contains)) 4 else 5
}

private val placeholderHosts = listOf(
    "unsplash.com", "picsum.photos", "placeholder.com", "placehold.co",
    "dummyimage.com",
)

fun hasOwnImage(product: Product): Boolean {
    val img = product.imageUrl.trim().lowercase()
    // Any URL containing a listed host anywhere counts as a placeholder, path included.
    return img.isNotEmpty() && placeholderHosts.none { it in img }
}

/**
 * A missing or non-integer price such as "12.50" counts as 0 and sorts first.
 */
private fun Product.priceInt(): Int = price?.toIntOrNull() ?: 0

// Up to six available products that have a real image.
fun featuredProducts(products: List<Product>): List<Product> =
    products.filter { it.isAvailable && hasOwnImage(it) }.sortedBy { it.priceInt() }.take(6)

/** The popular products search shows: featuredProducts under the name the search list calls. */
fun filterSearchable(products: List<Product>): List<Product> = featuredProducts(products)

internal fun searchProducts(query: String, products: List<Product>): List<Product> {
    val needle = normalizeForSearch(query)
    if (needle.isEmpty()) return emptyList()
    // Query words split on whitespace only, so punctuation stays inside a word, unlike the name
    // words from tokenize.
    val tokens = needle.split(Regex("\\s+")).filter { it.isNotEmpty() }
    return products
        .mapNotNull { product ->
            val rank = rankFor(
                normalizeForSearch(product.name),
                normalizeForSearch(product.category),
                normalizeForSearch(product.description ?: ""),
                needle,
                tokens,
            ) ?: return@mapNotNull null
            // Ties on rank fall back to price, raw name, category and id, so equal matches keep a
            // stable order.
            product to rank
        }
        .sortedWith(
            compareBy<Pair<Product, Int>> { it.second }
                .thenBy { it.first.priceInt() }
                .thenBy { it.first.name }
                .thenBy { it.first.category }
                .thenBy { it.first.id },
        )
        .map { it.first }
}

// Styles the first case-insensitive occurrence of the trimmed query in the text.
fun highlightMatch(text: String, query: String, color: Color): AnnotatedString {
    val term = query.trim()
    // An empty term would match at index 0 with nothing to style, so it skips straight to plain
    // text. Matching is on the raw text, so "cha" does not light up "Chá".
    val start = if (term.isEmpty()) -1 else text.indexOf(term, ignoreCase = true)
    if (start < 0) {
        return AnnotatedString(text)
    }
    val end = term.length + start
    return buildAnnotatedString {
        append(text.substring(0, start))
        withStyle(SpanStyle(color = color, fontWeight = FontWeight.SemiBold)) {
            append(text.substring(start, end))
        }
        append(text.substring(end))
    }
}
