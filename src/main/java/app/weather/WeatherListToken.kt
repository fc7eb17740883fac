package app.weather

import C7.a_2
import app.data.remote.GeoLocation
import java.util.ArrayList

/**
 * Empty subclass that fixes the type argument to ArrayList<GeoLocation>.
 */
class WeatherListToken : a_2<ArrayList<GeoLocation>>()
