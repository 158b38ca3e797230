/*
 * Holds one account's status, plan, trial and grace-period values as an immutable value object.
 */
package com.melnetec.vpn.model.response

import java.io.Serializable

/**
 * Implements Serializable, so instances can go through Java object serialization.
 */
data class AccountDataItem(val email: String, val isActive: Boolean, val status: String, val plan: String, val expiresAt: Long,
                           val inGracePeriod: Boolean, val isTrial: Boolean, val trialDays: Int, val trialDaysLeft: Int,
                           val IsPaymentSubscriptionCancelled: Boolean, val gracePeriodDays: Int, val gracePeriodExpiresAt: Long): Serializable
