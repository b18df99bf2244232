package com.privefen.icenew.screen.zinaf_report

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.privefen.icenew.model.zinaf.GetZinafReportResponse
import retrofit2.HttpException
import retrofit2.Response

/**
 * Fills the screen's states from a report response. A company result takes precedence over a
 * person result, and reportType is set to "firm" or "individual" to match.
 */
suspend fun handleZinafReportResponse(
    response: Response<GetZinafReportResponse>,
    reportType: MutableState<String>,
    companyName: MutableState<String>,
    companyNationalCode: MutableState<String>,
    formattedJRegisterDate: MutableState<String>,
    registerDate: MutableState<String>,
    registerNumber: MutableState<String>,
    type: MutableState<String>,
    registerUnit: MutableState<String>,
    investment: MutableState<String>,
    address: MutableState<String>,
    companyCountPerson: MutableState<Int>,
    companyCountShareholderPerson: MutableState<Int>,
    companyCountCertificatePerson: MutableState<Int>,
    nationalCode: MutableState<String>,
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    birthDate: MutableState<String>,
    fatherName: MutableState<String>,
    birthCertificateNo: MutableState<String>,
    seri: MutableState<String>,
    serial: MutableState<String>,
    genderTypeVCode: MutableState<Int>,
    deathStatusVCode: MutableState<Int>,
    companyCount: MutableState<Int>,
    companyCountShareholder: MutableState<Int>,
    reportLink: MutableState<String>,
    userImage: MutableState<String>,
    activity: Activity
) {
    try {
        if (response.isSuccessful) {
            val data = response.body()
            if (data?.data?.success == true) {
                // Handle company data
                val company = data.data.groupOfPersonsReportData?.data?.company
                if (company != null) {
                    reportType.value = "firm"
                    // Null fields become the text "null" through Kotlin's nullable toString().
                    companyName.value = company.name.toString()
                    companyNationalCode.value = company.nationalCode.toString()
                    formattedJRegisterDate.value = company.formattedJRegisterDate.toString()
                    registerDate.value = company.registerDate.toString()
                    registerNumber.value = company.registerNumber.toString()
                    type.value = company.type.toString()
                    registerUnit.value = company.registerUnit.toString()
                    investment.value = company.investment.toString()
                    address.value = company.address.toString()
                    // Members with postTitleVCode 10 are counted apart from all others, each
                    // counted once per nationalCode. Example: A (code 3), A (code 5) and B (code
                    // 10) give 1 person and 1 shareholder.
                    companyCountPerson.value =
                        data.data.groupOfPersonsReportData?.data?.companyPersons
                            ?.filter { it.postTitleVCode != 10 }
                            ?.distinctBy { it.nationalCode }
                            ?.size!!
                    companyCountShareholderPerson.value =
                        data.data.groupOfPersonsReportData?.data?.companyPersons
                            ?.filter { it.postTitleVCode == 10 }
                            ?.distinctBy { it.nationalCode }
                            ?.size!!
                    companyCountCertificatePerson.value =
                        company.activityFieldsISICs?.size!!
                } else {
                    // Handle individual data
                    val person = data.data.groupOfPersonsReportData?.data?.person
                    // If neither a company nor a person is present, only reportLink and userImage
                    // change below.
                    if (person != null) {
                        reportType.value = "individual"
                        nationalCode.value = person.nationalCode.toString()
                        firstName.value = person.firstName.toString()
                        lastName.value = person.lastName.toString()
                        birthDate.value = person.birthDate.toString()
                        fatherName.value = person.fatherName.toString()
                        birthCertificateNo.value = person.birthCertificateNo.toString()
                        seri.value = person.seri.toString()
                        serial.value = person.serial.toString()
                        genderTypeVCode.value = person.genderTypeVCode
                        deathStatusVCode.value = person.deathStatusVCode
                        // Companies are counted once per companyNationalCode, with code-10 posts
                        // kept apart as in the company branch.
                        companyCount.value =
                            data.data.groupOfPersonsReportData?.data?.personCompanies
                                ?.filter { it.postTitleVCode != 10 }
                                ?.distinctBy { it.companyNationalCode }
                                ?.size!!
                        companyCountShareholder.value =
                            data.data.groupOfPersonsReportData?.data?.personCompanies
                                ?.filter { it.postTitleVCode == 10 }
                                ?.distinctBy { it.companyNationalCode }
                                ?.size!!
                    }
                }

                reportLink.value =
                    data.data.reportLink.toString().replace("/gop/", "/iz/")
                userImage.value = data.data.userImage.toString()
            } else {
                Toast.makeText(activity, data?.data?.message, Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(
                activity,
                "عدم برقراری ارتباط با سرور",
                Toast.LENGTH_LONG
            ).show()
        }
    } catch (e: HttpException) {
        Toast.makeText(
            activity,
            "عدم برقراری ارتباط با سرور",
            Toast.LENGTH_LONG
        ).show()
    } catch (e: Throwable) {
        Toast.makeText(
            activity,
            "عدم برقراری ارتباط با سرور",
            Toast.LENGTH_LONG
        ).show()
    }
}
