package com.fd.baselib.view

/**
 * Common base of the app's API repositories.
 */
abstract class BaseRepository
