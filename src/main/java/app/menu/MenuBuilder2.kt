package app.menu

typealias MenuBuilder2 = androidx.appcompat.view.menu.MenuBuilder
