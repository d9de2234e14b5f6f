/*
 * Calling the object forwards its stored key and nullable value to owner.setAdBlock.
 */
package unnamed

class SetAdBlockContinuation(
    private val owner: SettingsApi,
    private val key: String,
    private val value: Boolean?,
) {
    suspend operator fun invoke() {
        owner.setAdBlock(key, value)
    }
}
