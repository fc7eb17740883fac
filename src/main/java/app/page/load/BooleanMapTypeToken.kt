package app.page.load

import com.google.gson.reflect.TypeToken

/**
 * 通过 Gson 的 TypeToken，在运行时保留泛型类型
 */
class BooleanMapTypeToken : TypeToken<Map<String, Boolean>>()
