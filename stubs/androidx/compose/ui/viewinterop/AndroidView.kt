// Stand-in for Android Compose UI's AndroidView: a node holding the view that factory makes.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    ComposeNode<T, Applier<View>>({ factory(context) }, {})
}
