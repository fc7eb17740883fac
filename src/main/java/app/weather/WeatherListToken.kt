/*
 * Gson type token for ArrayList<GeoLocation>, the same type as CachedWeatherListToken.
 */
package app.weather

import com.google.gson.reflect.TypeToken
import app.data.remote.GeoLocation
import java.util.ArrayList

class WeatherListToken : TypeToken<ArrayList<GeoLocation>>()
