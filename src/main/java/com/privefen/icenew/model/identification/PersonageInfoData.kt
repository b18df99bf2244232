/*
 * Immutable personage record combining identity fields, birthDate as an Int, creditScore with
 * grade, reasons, the perviouScore flag and negative background entries.
 */
package com.privefen.icenew.model.identification

data class PersonageInfoData(
    val vCode: Long,
    val firstName: String,
    val lastName: String,
    val nationalCode: String,
    val fatherName: String,
    val birthDate: Int,
    val creditScore: Int,
    val grade: String,
    val reasons: List<ReasonData>,
    val description: String,
    val reportUniqueId: String,
    val perviouScore: Boolean,
    val personageNegativeBackgrounds: List<PersonageNegativeBackgroundData>
)
