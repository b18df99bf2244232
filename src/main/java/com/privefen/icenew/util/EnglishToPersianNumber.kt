/*
 * Converts ASCII digit characters in a string to Arabic-script digit characters through one
 * companion function.
 */
package com.privefen.icenew.util

class EnglishToPersianNumber {
    companion object {
        // Mixes Arabic-Indic digits with the Extended Arabic-Indic (Persian) forms of 4, 5 and 6
        fun convert(number: String?): String {
            // Each replace swaps one ASCII digit everywhere in the string, other characters pass
            // through unchanged, and a null input yields an empty string rather than null.
            return number
                ?.replace('0', '\u0660')
                ?.replace('1', '\u0661')
                ?.replace('2', '\u0662')
                ?.replace('3', '\u0663')
                ?.replace('4', '\u06f4')
                ?.replace('5', '\u06f5')
                ?.replace('6', '\u06f6')
                ?.replace('7', '\u0667')
                ?.replace('8', '\u0668')
                ?.replace('9', '\u0669') ?: ""
        }
    }
}
