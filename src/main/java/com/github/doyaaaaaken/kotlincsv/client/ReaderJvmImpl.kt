/*
 * Holds a BufferedReader for reading input on the JVM.
 */
package com.github.doyaaaaaken.kotlincsv.client

import java.io.BufferedReader

internal class ReaderJvmImpl(val reader: BufferedReader)
