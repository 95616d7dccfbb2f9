/*
 * Saves a PDF from an HTTP response and then copies it into a folder the user picked.
 * saveToSelectedExternal runs first. It streams a successful body into a temporary File, or fails
 * with a NetworkException. saveToSelectedLocation then takes that File and a document-tree Uri and
 * writes its bytes into a new PDF document there. Both the temporary file and the created document
 * take their names from getFileName, which reads the plan type and date from AppPreferences each
 * time it is called.
 */
package com.velrodor.feature.downloadpdf

import android.content.Context
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import com.google.gson.Gson
import com.velrodor.base.datasource.preferences.AppPreferences
import com.velrodor.base.datasource.repository.exception.ErrorResponse
import com.velrodor.base.datasource.repository.exception.NetworkException
import com.velrodor.base.datasource.repository.exception.UnknownErrorException

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File
import java.util.Locale

import okhttp3.ResponseBody

import okio.buffer
import okio.sink

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

import retrofit2.Response

class DownloadPdfManager(
    private val context: Context,
    private val appPreferences: AppPreferences,
    val gson: Gson
) {

    /**
     * Prints the full month name, two-digit day and two-digit year, separated by hyphens.
     */
    private val dateFormat: DateTimeFormatter = DateTimeFormat.forPattern("MMMM-dd-yy")

    private fun getFileName(): String {
        val planTypeString = context.getString(appPreferences.selectedPlanType.title)
        val date = DateTime.parse(appPreferences.selectedDate)
        // Produces "VelroDor<plan title>-mealplan-<month>-<dd>-<yy>.pdf". The month is spelled
        // out in full by the formatter's locale and then lowercased with Locale.ROOT.
        return "VelroDor$planTypeString-mealplan-${dateFormat.print(date).lowercase(Locale.ROOT)}$EXTENSION"
    }

    private fun getFileNameWithoutExtension(): String {
        // The result has no suffix, because createTempFile adds EXTENSION itself and createFile
        // gets the type from PDF_MIME_TYPE.
        return getFileName().replace(EXTENSION, "")
    }

    fun saveToSelectedExternal(response: Response<ResponseBody>) = Observable.create<File> { emitter ->
        if (response.body() == null) {
            var errorResponse = ErrorResponse(response.code())

            // Only JSON error bodies are parsed. If Gson yields null, the ErrorResponse holding
            // just the status code is kept.
            if (response.errorBody()?.contentType()?.subtype == "json") {
                errorResponse = gson.fromJson(response.errorBody()?.charStream(), ErrorResponse::class.java) ?: errorResponse
            }

            emitter.onError(NetworkException(response.code(), errorResponse.message, null, errorResponse.errors))
            return@create
        }
        try {
            // createTempFile inserts random characters between prefix and suffix, so repeated
            // downloads do not collide. The prefix meets the three-character minimum because it
            // always starts with "VelroDor".
            val tempFile = File.createTempFile(getFileNameWithoutExtension(), EXTENSION)
            val bufferedSink = tempFile.sink().buffer()
            // The whole body is drained into the file, and close flushes the buffer before the
            // file is emitted, so subscribers see complete contents.
            bufferedSink.writeAll(response.body()!!.source())
            bufferedSink.close()
            emitter.onNext(tempFile)
            emitter.onComplete()
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.onError(e)
        }
    }

    fun saveToSelectedLocation(file: File, uri: Uri) = Single.create<DocumentFile> { emitter ->

        try {
            // A null tree, created file or output stream all end in UnknownErrorException, which
            // the catch turns into onError.
            DocumentFile.fromTreeUri(context, uri)
                ?.createFile(PDF_MIME_TYPE, getFileNameWithoutExtension())
                ?.also {
                    val directory = context.contentResolver.openOutputStream(it.uri)
                        ?: throw UnknownErrorException(null, null)
                    // The whole temporary file is read into memory as one array before writing.
                    directory.write(file.readBytes())
                    directory.close()

                    emitter.onSuccess(it)
                } ?: throw UnknownErrorException(null, null)
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.onError(e)
        }
    }

    companion object {
        const val PDF_MIME_TYPE = "application/pdf"
        const val EXTENSION = ".pdf"
    }
}
