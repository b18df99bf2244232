/*
 * Immutable value with one person's names, national code, post title and its code, percenatge,
 * newsPaperNo and advertising text.
 */
package com.privefen.icenew.model.zinaf

data class DependentPersons(
    val name: String,
    val firstName: String,
    val lastName: String,
    val nationalCode: String,
    val postTitle: String,
    val postTitleVCode: Int,
    val percenatge: Float,
    val newsPaperNo: Long,
    val createDateTime: String,
    val advertisingText: String,
)
