package ch.evtevex.bring.utils

import android.content.Context
import android.content.res.Configuration

import androidx.annotation.StringRes

import java.util.Locale

import javax.inject.Inject

class BringAppLocalization @Inject constructor(private val context: Context) {

    /**
     * Create localized String with given id but from the language of a specific article.
     * This is needed, when data of an article should be translated into the context of the article.
     * This can then differ from the given language by device/app.
     */
    fun getStringInArticleLanguage(@StringRes id: Int, articleLanguage: String): String {
        val articleLocale: Locale = articleLanguage.toLocale()
        return this.getString(id, articleLocale)
    }

    fun getString(@StringRes id: Int, locale: Locale): String {
        val configuration: Configuration = context.resources.configuration
        // Works on a copy so the context's own configuration is not changed.
        val newConfiguration: Configuration = Configuration(configuration)
        newConfiguration.setLocale(locale)

        // A new context is built on each call. Only the returned string uses the locale, and the
        // app's locale stays the same.
        val localizedContext = context.createConfigurationContext(newConfiguration)
        return localizedContext.resources.getString(id)
    }
}
