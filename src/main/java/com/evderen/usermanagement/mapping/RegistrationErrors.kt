/*
 * Turns a registration response into a RegistrationErrors whose errorTypes and errorMessages lists
 * are filled by appending. Field errors come first, in a fixed order: email, username, password,
 * confirmPassword. Each present field adds one type and only the first message of its list, so
 * that list must hold at least one entry. Then each entry in error.details adds its message, and
 * adds a type only if that message contains one of five case-sensitive keywords.
 */
package com.evderen.usermanagement.mapping

import com.evderen.usermanagement.data.model.domain.RegistrationErrors
import com.evderen.usermanagement.data.model.domain.RegistrationErrorsTypes
import com.evderen.usermanagement.data.model.response.RegistererUserResponse

fun RegistererUserResponse.toRegisterErrors(): RegistrationErrors {
    return RegistrationErrors().apply {
        this@toRegisterErrors.errors?.email?.let {
            errorTypes.add(RegistrationErrorsTypes.EMAIL_ERROR)
            errorMessages.add(it[0])
        }
        this@toRegisterErrors.errors?.username?.let {
            errorTypes.add(RegistrationErrorsTypes.USERNAME_ERROR)
            errorMessages.add(it[0])
        }
        this@toRegisterErrors.errors?.password?.let {
            errorTypes.add(RegistrationErrorsTypes.PASSWORD_ERROR)
            errorMessages.add(it[0])
        }
        this@toRegisterErrors.errors?.confirmPassword?.let {
            errorTypes.add(RegistrationErrorsTypes.CONFIRM_PASSWORD_ERROR)
            errorMessages.add(it[0])
        }
        this@toRegisterErrors.error?.details?.forEach {
            // The else-if chain stops at the first match. A message holding both "uppercase" and
            // "digit" yields only PASSWORD_NEED_UPPERCASE. A message matching none, or a null
            // message, adds no type.
            if (it.message?.contains("uppercase") == true)
                errorTypes.add(RegistrationErrorsTypes.PASSWORD_NEED_UPPERCASE)
            else if (it.message?.contains("lowercase") == true)
                errorTypes.add(RegistrationErrorsTypes.PASSWORD_NEED_LOWERCASE)
            else if (it.message?.contains("digit") == true)
                errorTypes.add(RegistrationErrorsTypes.PASSWORD_NEED_DIGITS)
            else if (it.message?.contains("User name") == true)
                errorTypes.add(RegistrationErrorsTypes.USERNAME_ALREADY_TAKEN)
            else if (it.message?.contains("Email") == true)
                errorTypes.add(RegistrationErrorsTypes.EMAIL_ALREADY_TAKEN)
            // The message is added whether or not a type was added, so errorMessages can grow
            // longer than errorTypes and the two lists no longer line up by index; a null message
            // is added as null.
            errorMessages.add(it.message)
        }
    }
}
