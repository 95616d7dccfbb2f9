/*
 * A Gson adapter that reads an errors value into a list of strings. An object of per-field message
 * arrays becomes one message per field, and every other shape becomes null.
 */
package com.velrodor.base.ui.error

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class ErrorsAdapter : TypeAdapter<List<String>>() {

    /**
     * Serialising writes nothing, so this adapter only affects reading.
     */
    override fun write(out: JsonWriter, value: List<String>?) {
    }

    override fun read(reader: JsonReader): List<String>? {
        try {
            when (reader.peek()) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    return null
                }

                // A bare string and any other non-object token are skipped rather than read, so
                // the caller gets null.
                JsonToken.STRING -> {
                    reader.skipValue()
                    return null
                }

                JsonToken.BEGIN_OBJECT -> {
                    return readObject(reader)
                }

                else -> {
                    reader.skipValue()
                    return null
                }
            }
        } catch (e: IOException) {
            // Read failures also become null instead of propagating.
            return null
        }
    }

    // Takes the first message of each field's error array
    private fun readObject(reader: JsonReader): List<String> {
        val errors: MutableList<String> = mutableListOf()
        reader.beginObject()
        while (reader.hasNext()) {
            // The field name is discarded, so {"email":["taken","invalid"],"name":["short"]}
            // yields ["taken","short"].
            reader.nextName()
            reader.beginArray()
            errors.add(reader.nextString())
            // The remaining messages are skipped so that endArray can close the array.
            while (reader.hasNext()) reader.skipValue()
            reader.endArray()
        }
        reader.endObject()
        return errors
    }
}
