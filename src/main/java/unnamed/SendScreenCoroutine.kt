/*
 * Hides the send-screen view on every value of one of two flows chosen by type; collect suspends
 * until that flow completes or the coroutine is cancelled.
 */
package unnamed

import com.sylador.tvwebbrowser.activity.main.view.TvSendScreenView
import kotlinx.coroutines.flow.collect

suspend fun sendScreen(view: TvSendScreenView, type: Byte) {
            // Type 0 watches the model state; any other value watches status.
            when (type.toInt()) {
                0 -> {
                    view.callback.owner.model.state.collect {
                        view.hide()
                    }
                }
                else -> {
                    view.callback.owner.status.collect{
                        view.hide()
                    }
                }
            }
        }
