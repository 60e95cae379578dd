/*
 * Function reference to ViewParent.getParent: invoke casts its argument to ViewParent and returns
 * its parent, and INSTANCE is the shared reference.
 */
package app.view

import android.view.ViewParent
import kotlin.jvm.internal.FunctionReferenceImpl

class ViewParentGetter(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
	FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?) -> Any? {

	override fun invoke(view: Any?): Any? {
		// An argument that is not a ViewParent throws ClassCastException.
		return (view as ViewParent).parent
	}

	companion object {
		// Reference to ViewParent.getParent().
		@JvmField
		val INSTANCE = ViewParentGetter(1, ViewParent::class.java, "getParent", "getParent()Landroid/view/ViewParent;", 0)
	}
}
