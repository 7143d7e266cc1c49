package com.github.doyaaaaaken.kotlincsv.util.logger

// NOP (No OPeration): do nothing
internal object LoggerNop
