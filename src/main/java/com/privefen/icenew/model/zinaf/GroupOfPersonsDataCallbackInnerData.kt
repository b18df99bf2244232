/*
 * Holds the inner payload of a group-of-persons report, with its message, success flag, person,
 * company and related lists.
 */
package com.privefen.icenew.model.zinaf

/**
 * Two parallel node sets share the same node and relation types.
 */
data class GroupOfPersonsDataCallbackInnerData(
    val message: String,
    val success: Boolean,
    val personGroupsGUID: String,
    val person: PersonDetail,
    val company: CompanyDetail,
    val nodes: List<GroupOfPersonsNodes>,
    val nodeRelations: List<GroupOfPersonsNodeRelations>,
    val zinafNodes: List<GroupOfPersonsNodes>,
    val zinafNodeRelations: List<GroupOfPersonsNodeRelations>,
    val personGroupManualCompare: Boolean,
    val PersonGroupManualCompareIsFinalized: Boolean,
    val companyPersons: List<DependentPersons>,
    val personCompanies: List<DependentCompaines>
)
