/*
 * Builds OkHttp multipart form parts from strings or files. The nullable variants return null for
 * a null value, so optional fields can be left out of the request.
 */
package com.velrodor.base.datasource.repository.base

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

interface UsesMultipart {

    fun createNullablePart(name: String, value: String?): MultipartBody.Part? =
            if (value != null) {
                MultipartBody.Part.createFormData(name, value)
            } else {
                null
            }

    fun createPart(name: String, value: String): MultipartBody.Part = MultipartBody.Part.createFormData(name, value)

    fun createNullablePart(name: String, file: File?): MultipartBody.Part? =
            if (file != null) {
                // Files are sent with the wildcard media type and their own name as the filename,
                // whatever their actual content is.
                MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("*/*".toMediaTypeOrNull()))
            } else {
                null
            }

    fun createPart(name: String, file: File): MultipartBody.Part =
            MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("*/*".toMediaTypeOrNull()))
}
