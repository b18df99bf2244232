/*
 * Immutable company entry, as listed in a credit risk report's companyInfo, carrying a credit
 * score and grade, a ReasonData list, a description, a report id and
 * PersonageNegativeBackgroundData entries.
 */
package com.privefen.icenew.model.identification

data class CompanyInfoData(
    val vCode: Long,
    val companyName: String,
    val registrationNumber: String,
    val creditScore: Int,
    val grade: String,
    val reasons: List<ReasonData>,
    val description: String,
    val reportUniqueId: String,
    val perviouScore: Boolean,
    val personageNegativeBackgrounds: List<PersonageNegativeBackgroundData>
)
