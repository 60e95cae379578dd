package catalog

import model.Section

/** A subcategory: its shelves (sections) under one name. */
data class SectionGroup(val id: String, val name: String, val sections: List<Section>)
