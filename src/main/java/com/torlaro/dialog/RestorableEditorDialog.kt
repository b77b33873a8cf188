/*
 * Hosts a dialog that edits content in a PrintDesignFragment2 and survives recreation: it keeps
 * the editor's tag, the selected component and pending view and text state. It finds the editor
 * again before building its own UI. After onCreate, onStart, onResume and the lifecycle callbacks
 * all call initializeIfReady. That method polls until an editor with ready content is found, then
 * reselects the saved component. Only after that does it call initializeEditorView and restore the
 * saved state.
 */
package com.torlaro.dialog

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.component.ComponentBase
import com.fd.baselib.view.BaseDialogFragment
import com.torlaro.home.MainActivity3
import com.torlaro.home.PrintDesignFragment2
import com.vellerel.WorkareaView
import java.lang.ref.WeakReference

abstract class RestorableEditorDialog<T:ViewBinding>  : BaseDialogFragment<T>() {
    companion object {
        private const val VIEW_STATE = "dialog.pending.views"
        private const val TEXT_STATE = "dialog.pending.text"
        private const val COMPONENT_STATE = "dialog.pending.component"
        private const val OWNER_TAG = "dialog.editor.tag"
    }
    /**
     * Held weakly so the dialog does not keep a destroyed editor alive; it is cleared once
     * initialization finishes or the view is destroyed.
     */
    private var initialEditor: WeakReference<PrintDesignFragment2>? = null
    private var ownerTag: String? = null
    private var selectedComponent: Bundle? = null
    private var pendingViews: SparseArray<Parcelable>? = null
    private var pendingText: Bundle? = null
    private var initialized = false
    private var attempts = 0
    private var liveEditor: PrintDesignFragment2? = null
    /**
     * Posted on the dialog's root view by initializeIfReady, and removed before each repost and in
     * onDestroyView.
     */
    private val retry = Runnable { initializeIfReady() }
    // Re-attempts initialization whenever a design fragment starts in the parent manager.
    private val ownerCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
            if (fragment is PrintDesignFragment2) initializeIfReady()
        }
    }

    protected val editor: PrintDesignFragment2
        get() = liveEditor ?: requireNotNull(null)

    protected val editorViewReady get() = initialized && view != null

    fun isOwnerReady() = editorViewReady

    protected fun suppliedEditor(): PrintDesignFragment2? = initialEditor?.get()

    /**
     * Records the owner, and optionally where its active component sits, so that component can be
     * found again after recreation. If the active component is in more than one work area, the
     * last page that matches wins. For example, index 3 on page 1 is saved as page=1 and index=3.
     */
    protected fun captureEditor(owner: PrintDesignFragment2, restoreComponent: Boolean = false) {
        initialEditor = WeakReference(owner)
        ownerTag = owner.tag
        if (!restoreComponent) return
        val active = owner.activeXBase ?: return
        owner.workAreaViews.forEachIndexed { page, workArea ->
            val index = workArea.componentList.indexOf(active)
            if (index >= 0) selectedComponent = Bundle().apply {
                putInt("page", page)
                putInt("index", index)
                putString("name", active.objName)
                putString("class", active.javaClass.name)
            }
        }
    }

    final override fun initView() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved-state tag takes priority, then a tag already captured, then the tag of the
        // weakly held editor.
        ownerTag = savedInstanceState?.getString("dialog.editor.tag") ?: ownerTag ?: initialEditor?.get()?.tag
        pendingViews = savedInstanceState?.getSparseParcelableArray(VIEW_STATE)
        pendingText = savedInstanceState?.getBundle(TEXT_STATE)
        selectedComponent = savedInstanceState?.getBundle("dialog.pending.component") ?: selectedComponent
        // The recursive flag also reports design fragments nested in children of the parent
        // manager.
        parentFragmentManager.registerFragmentLifecycleCallbacks(ownerCallbacks, true)
    }

    override fun onStart() {
        super.onStart()
        initializeIfReady()
    }

    override fun onResume() {
        super.onResume()
        initializeIfReady()
    }

    protected abstract fun initializeEditorView()

    private fun initializeIfReady() {
        // Runs at most once per view, and only while the dialog is added and at least started.
        if (initialized || view == null || !isAdded || !isStarted) return
        // The editor is looked up by tag, then by the captured reference if it belongs to the same
        // activity, then by the activity's active design.
        val design = ownerTag?.let { parentFragmentManager.findFragmentByTag(it) as? PrintDesignFragment2 }
            ?: initialEditor?.get()?.takeIf { it.isAdded && it.activity === activity }
            ?: (activity as? MainActivity3)?.activeDesign
        // With 50 attempts at 100 ms each, the dialog waits about five seconds before dismissing
        // itself.
        if (design?.view == null || !design.isAdded || !design.isEditorContentReady()) {
            // Poll every 100 ms, giving up after 50 attempts.
            view?.removeCallbacks(retry)
            if (++attempts < 50) view?.postDelayed(retry, 100) else dismissAllowingStateLoss()
            return
        }
        ownerTag = design.tag
        liveEditor = design
        // The saved position counts only if the component there still has the same name and class;
        // otherwise the dialog closes rather than edit the wrong component.
        selectedComponent?.let { saved ->
            val workArea = design.workAreaViews.getOrNull(saved.getInt("page"))
            val component = workArea?.componentList?.getOrNull(saved.getInt("index"))
            if (workArea == null || component == null ||
                component.objName != saved.getString("name") ||
                component.javaClass.name != saved.getString("class")) {
                dismissAllowingStateLoss()
                return
            }
            design.setCurrentWorkarea(workArea)
            if (!workArea.selectComponent(component)) {
                dismissAllowingStateLoss()
                return
            }
        }
        // Set before initializeEditorView so that editorViewReady is already true while the
        // subclass builds its UI.
        initialized = true
        initializeEditorView()
        // Applied after the subclass builds its views, so saved state overrides their defaults.
        // Text is keyed by the view id as a string, for example id 42 becomes "42".
        pendingViews?.let { binding.root.restoreHierarchyState(it) }
        pendingText?.let { saved ->
            visitText(binding.root) { text -> saved.getString(text.id.toString())?.let(text::setText) }
        }
        // Cleared so pending state is applied only once.
        pendingViews = null
        pendingText = null
        initialEditor = null
    }

    private val isStarted get() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    override fun onSaveInstanceState(outState: Bundle) {
        ownerTag?.let { outState.putString("dialog.editor.tag", it) }
        // Before initialization, the still-pending state is saved again, so it survives several
        // recreations in a row.
        outState.putSparseParcelableArray(VIEW_STATE, if (initialized && view != null) {
            SparseArray<Parcelable>().also(binding.root::saveHierarchyState)
        } else {
            pendingViews
        })
        outState.putBundle(TEXT_STATE, if (initialized && view != null) {
            Bundle().also { saved -> visitText(binding.root) { saved.putString(it.id.toString(), it.text.toString()) } }
        } else {
            pendingText
        })
        outState.putBundle(COMPONENT_STATE, selectedComponent)
        super.onSaveInstanceState(outState)
    }

    // Applies the action to every TextView with an id, skipping RecyclerView subtrees.
    private fun visitText(view: View, action: (TextView) -> Unit) {
        // Skipping RecyclerView keeps recycled rows, which can share ids, out of the saved text.
        if (view is RecyclerView) return
        if (view is TextView && view.id != View.NO_ID) action(view)
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) visitText(view.getChildAt(index), action)
        }
    }
    /**
     * Resetting these lets the next view run initialization again with a fresh count of attempts.
     */
    override fun onDestroyView() {
        liveEditor = null
        initialized = false
        view?.removeCallbacks(retry)
        attempts = 0
        initialEditor = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Matches the registration made in onCreate.
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(ownerCallbacks)
        super.onDestroy()
    }


}
