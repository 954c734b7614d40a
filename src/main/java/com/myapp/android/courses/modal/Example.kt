package com.myapp.android.courses.modal

/**
 * One example of a concept page, as Gson reads a list of them (ExampleListToken).
 */
class Example
