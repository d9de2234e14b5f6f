package unnamed.lambdas

/**
 * The function type of a compiled suspend lambda of one argument: invoke takes the argument and
 * the continuation. Kotlin lambdas name it as a supertype beside their SuspendLambdaBase.
 */
typealias SuspendBlock = Function2<Any?, Any?, Any?>
