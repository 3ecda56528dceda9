/*
 * Returns null for every category name, giving all rows the same content type.
 */
package com.belnerel.tv.presentation.ui.screens

private object HomeScreenNullLambda : Function1<String, Nothing?> {
    override fun invoke(item: String): Nothing? = null
}
