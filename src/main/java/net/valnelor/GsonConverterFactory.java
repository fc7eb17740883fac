/*
 * Converter factory backed by one Gson instance: each call asks Gson for a TypeAdapter matching
 * the requested type and wraps it. Request bodies go through GsonRequestBody, which also gets the
 * Gson instance to build its writer. Responses get a MultiCallbackAdapter with the adapter set on
 * its field.
 */
package net.valnelor;

import app.web2.MultiCallbackAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import lib.convert.ConverterFactory;
import lib.convert.ResponseConverter;

import lib.data.DataCollectionState;

import com.google.gson.reflect.TypeToken;

public final class GsonConverterFactory extends ConverterFactory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final ResponseConverter requestBodyConverter(Type type) {
        return new GsonRequestBody(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public final ResponseConverter responseBodyConverter(Type type, Annotation[] annotationArr, DataCollectionState dataCollectionState) {
        // The annotations and collection state are ignored, so only the type picks the adapter.
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        MultiCallbackAdapter converter = new MultiCallbackAdapter();
        converter.adapter = adapter;
        return converter;
    }
}
