/*
 * Maps integer registration codes -1 through 6 to named states.
 */
package com.privefen.icenew.model.emta

enum class EmtaUserRegistrationStateEnum(val value: Int) {
    UNDEFINED(-1),
    NONE(0),
    SUCCESSFUL(1),
    INVALIDINPUT(2),
    DUPLICATECELLPHONE(3),
    APLICATIONNOTFOUND(4),
    WEAKPASSWORD(5),
    WEAKUSERNAME(6);
    companion object {
        /**
         * Linear scan; null or unmatched input such as 7 returns null, while -1 gives UNDEFINED.
         */
        fun getByValue(value: Int?): EmtaUserRegistrationStateEnum? = EmtaUserRegistrationStateEnum.values().find { it.value == value }
    }

}
