/*
 * Turns a past Date into a localized "so many units ago" phrase using plural string resources. The
 * gap to now is counted in whole seconds and compared against ascending thresholds. The first
 * threshold it falls under picks both the unit and the divisor. A week is seven days, a month four
 * weeks and a year twelve such months.
 */
package com.evderen.share.helpers

import android.content.Context
import com.evderen.shareapp.R
import java.util.Calendar
import java.util.Date

object RelativeTimeFormatter {
    /**
     * Thresholds in seconds: 60, 3600, 86400, 604800, 2419200 (28 days) and 29030400 (336 days).
     */
    private val MINUTES = 1 * 60
    private val HOURS = MINUTES * 60
    private val DAYS = HOURS * 24
    private val WEEKS = DAYS * 7
    private val MONTHS = WEEKS * 4
    private val YEARS = MONTHS * 12
    fun getRelativeTime(context: Context?, date: Date): String {
        val output = StringBuilder()
        val utc = (date.time / 1000).toInt()
        val utcNow = (Calendar.getInstance().timeInMillis / 1000).toInt()
        // A date in the future gives a negative difference. That is below MINUTES, so it lands in
        // the seconds branch with a negative count.
        var timeDifference = utcNow - utc

        // Without a context there are no resources to format with
        context ?: return ""
        with(context.resources) {
            when {
                // The difference is passed twice: once as the quantity that picks the plural form
                // and once as the format argument.
                timeDifference < MINUTES -> output.append(
                    getQuantityString(
                        R.plurals.fuzzydatetime__seconds_ago,
                        timeDifference,
                        timeDifference
                    )
                )
                timeDifference < HOURS -> {
                    timeDifference /= MINUTES
                    output.append(
                        getQuantityString(
                            R.plurals.fuzzydatetime__minutes_ago,
                            timeDifference,
                            timeDifference
                        )
                    )
                }
                timeDifference < DAYS -> {
                    // Integer division floors: 7199 seconds is under DAYS, and 7199 / 3600 = 1, so
                    // the hours plural is used with quantity 1.
                    timeDifference /= HOURS
                    output.append(
                        getQuantityString(
                            R.plurals.fuzzydatetime__hours_ago,
                            timeDifference,
                            timeDifference
                        )
                    )
                }
                timeDifference < WEEKS -> {
                    timeDifference /= DAYS
                    output.append(
                        getQuantityString(
                            R.plurals.fuzzydatetime__days_ago,
                            timeDifference,
                            timeDifference
                        )
                    )
                }
                timeDifference < MONTHS -> {
                    timeDifference /= WEEKS
                    output.append(
                        getQuantityString(
                            R.plurals.fuzzydatetime__weeks_ago,
                            timeDifference,
                            timeDifference
                        )
                    )
                }
                timeDifference < YEARS -> {
                    // Example: 60 days is 5184000 s, which is under YEARS, and 5184000 / 2419200 =
                    // 2 months.
                    timeDifference /= MONTHS
                    output.append(
                        getQuantityString(
                            R.plurals.fuzzydatetime__months_ago,
                            timeDifference,
                            timeDifference
                        )
                    )
                }
                else -> {
                    // Anything from 336 days up counts as years: 400 days is 34560000 s, and
                    // 34560000 / 29030400 = 1.
                    timeDifference /= YEARS
                    output.append(
                        getQuantityString(
                            R.plurals.fuzzydatetime__years_ago,
                            timeDifference,
                            timeDifference
                        )
                    )
                }
            }
        }
        // The result is whatever text the chosen branch appended.
        var relative = ""
        if (output.toString() != "") {
            relative = output.toString()
        }
        return relative
    }
}
