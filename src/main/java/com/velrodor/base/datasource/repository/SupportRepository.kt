package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.contactform.model.PremiumSupportRequestBody
import com.velrodor.feature.main.helper.DeprecatedApiHelper
import com.velrodor.feature.support.validator.SupportInputModel

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SupportRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService,
) : NetworkRepository() {

    /**
     * Each text field becomes its own "text/plain" multipart part. platform and version are
     * constant strings sent with every request.
     */
    fun sendSupportRequest(model: SupportInputModel, screenshots: List<File>) =
        secureRestService.sendSupportRequest(
            contactName = model.name.toRequestBody("text/plain".toMediaTypeOrNull()),
            email = model.email.toRequestBody("text/plain".toMediaTypeOrNull()),
            subject = model.subject.toRequestBody("text/plain".toMediaTypeOrNull()),
            issueDetails = model.details.toRequestBody("text/plain".toMediaTypeOrNull()),
            platform = "Android".toRequestBody("text/plain".toMediaTypeOrNull()),
            version = "2.21.1".toRequestBody("text/plain".toMediaTypeOrNull()),
            screenshots = screenshots.mapIndexed { index, file ->
                MultipartBody.Part.createFormData(
                    name = "screenshots[$index]",
                    filename = file.name,
                    body = file.asRequestBody("image/*".toMediaTypeOrNull())
                )
            }
        )

    /**
     * Unlike sendSupportRequest, this call does no multipart conversion and passes the premium
     * body to the service whole.
     */
    fun sendPremiumSupportRequest(premiumSupportRequestBody: PremiumSupportRequestBody) =
        secureRestService.sendPremiumSupportRequest(premiumSupportRequestBody)
}
