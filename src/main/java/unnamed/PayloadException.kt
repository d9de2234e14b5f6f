package unnamed

/** An upload the app can not take; message is the error code the phone gets back (need_permission, failed). */
class PayloadException(override val message: String) : Exception(message)
