/*
 * Serializable poster references for three shapes, each given as one value and a list, all
 * nullable.
 */
package com.ralsadex.waterfall.overseas.bean.v3

import java.io.Serializable

data class MediaDetailVideoPoster(
    val horizontalPoster: String?,
    val verticalPosters: List<String>?,
    val horizontalPosters: List<String>?,
    val squarePoster: String?,
    val verticalPoster: String?,
    val squarePosters: List<String>?
) : Serializable
