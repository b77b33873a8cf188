/*
 * Lists the two sources a page can come from, with string values.
 */
package com.printer.activex

enum class LoadFrom(var value:String) {
    Db("db"),
    File("file")
}
