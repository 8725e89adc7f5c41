// Stand-in for Android Compose UI's ComposeView and LocalContext.
package androidx.compose.ui.platform

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.*
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.*
import kotlinx.coroutines.android.awaitFrame

val LocalContext = staticCompositionLocalOf<Context> { error("No Context") }

class ComposeView(context: Context) : FrameLayout(context) {
    /**
     * Composes at once, although the view is never attached to a window, unlike Compose UI, whose
     * ComposeView waits until it is attached before composing.
     */
    fun setContent(content: @Composable () -> Unit) {
        val scope = CoroutineScope(Dispatchers.Main + object : MonotonicFrameClock {
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R) = onFrame(awaitFrame())
        })
        val recomposer = Recomposer(scope.coroutineContext)
        scope.launch { recomposer.runRecomposeAndApplyChanges() }
        Snapshot.registerGlobalWriteObserver { scope.launch { Snapshot.sendApplyNotifications() } }
        Composition(ViewApplier(this), recomposer).setContent {
            CompositionLocalProvider(LocalContext provides context, content = content)
        }
    }
}

private class ViewApplier(root: ViewGroup) : AbstractApplier<View>(root) {
    private val group get() = current as ViewGroup
    override fun insertTopDown(index: Int, instance: View) {}
    override fun insertBottomUp(index: Int, instance: View) = group.addView(instance, index)
    override fun remove(index: Int, count: Int) = group.removeViews(index, count)
    override fun move(from: Int, to: Int, count: Int) = with(group) {
        val views = List(count) { getChildAt(from + it) }
        removeViews(from, count)
        views.forEachIndexed { i, view -> addView(view, (if (to > from) to - count else to) + i) }
    }
    override fun onClear() = (root as ViewGroup).removeAllViews()
}
