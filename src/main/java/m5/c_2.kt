package m5

typealias c_2 = kotlinx.coroutines.CoroutineScope
