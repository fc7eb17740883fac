package app.browser.ads

import C7.a_2

class ValueHolder : a_2<Any>() {
}
