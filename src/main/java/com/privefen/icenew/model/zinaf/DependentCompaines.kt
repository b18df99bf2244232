/*
 * Immutable record linking a company to a post title and numeric code, a percentage, newspaper
 * number and advertising text.
 */
package com.privefen.icenew.model.zinaf

data class DependentCompaines(
    val name: String,
    val companyNationalCode: String,
    val postTitle: String,
    val postTitleVCode: Int,
    val percenatge: Float,
    val newsPaperNo: Long,
    val createDateTime: String,
    val advertisingText: String
)
