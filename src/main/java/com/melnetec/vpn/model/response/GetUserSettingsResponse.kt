/*
 * Holds a result and a list of named integer settings, and answers whether weblock is on.
 */
package com.melnetec.vpn.model.response

data class GetUserSettingsResponse(
    val result: String,
    val data: List<GetUserSettingsResponseItem>
) {
    fun isWeBlockEnabled(): Boolean {
        data.forEach {
            if (it.name.equals("weblock")) {
                // The first exact, case-sensitive weblock match decides; only the value 1 counts
                // as enabled, and no match gives false.
                return it.value == 1
            }
        }
        return false
    }
}
