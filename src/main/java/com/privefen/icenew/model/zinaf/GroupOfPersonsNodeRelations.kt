/*
 * Describes one typed link from one node to another, both given as strings.
 */
package com.privefen.icenew.model.zinaf

data class GroupOfPersonsNodeRelations(
    val nodeRelationTypeId: Int,
    val nodeRelationType: String,
    val fromNode: String,
    val toNode: String,
)
