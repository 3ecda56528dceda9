/*
 * Returns null for every channel, so all channels share one content type.
 */
package com.belnerel.tv.presentation.ui.screens

import com.belnerel.tv.domain.model.Channel

private object CategoryRowNullLambda : Function1<Channel, Nothing?> {
    override fun invoke(item: Channel): Nothing? = null
}
