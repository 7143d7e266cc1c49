/*
 * Builds the Compose Material theme by reading the app's colour resources into a Material Colors
 * set and pairing it with a rounded-font typography. BringTheme hands both to MaterialTheme, then
 * makes the background's text colour the default content colour before running the content.
 */
package ch.evtevex.bring.styleguide.composables.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ch.evtevex.bring.R

/**
 * The app's Material theme for Compose screens. The colours come from the colour resources, which
 * already switch with the night mode, so only [Colors.isLight] follows the system setting here.
 */
@Composable
fun BringTheme(content: @Composable () -> Unit) {
    // The same Colors object feeds both MaterialTheme and the content colour below, so plain text
    // and themed components agree.
    val colors = bringColors()
    MaterialTheme(
        colors = colors,
        typography = BringTypography,
    ) {
        // text outside a Surface is drawn on the window's background
        CompositionLocalProvider(LocalContentColor provides colors.onBackground, content = content)
    }
}

/**
 * lightColors always starts with isLight set to true; the copy sets it from the system setting, so
 * in dark mode isLight is false while the colour values stay those of the resources.
 */
@Composable
private fun bringColors(): Colors = lightColors(
    primary = colorResource(R.color.primary_button_background),
    primaryVariant = colorResource(R.color.green_700),
    onPrimary = colorResource(R.color.primary_button_foreground),
    secondary = colorResource(R.color.secondary_button_background),
    onSecondary = colorResource(R.color.secondary_button_foreground),
    background = colorResource(R.color.view_background),
    onBackground = colorResource(R.color.textcolor_primary),
    surface = colorResource(R.color.popup_background),
    onSurface = colorResource(R.color.textcolor_primary),
    error = colorResource(R.color.red_500),
    onError = colorResource(R.color.white_100),
).copy(isLight = !isSystemInDarkTheme())

/**
 * Text with FontWeight.Normal uses the 500 font file, and text with FontWeight.Bold uses the 700
 * file.
 */
private val MuseoSansRounded = FontFamily(
    Font(R.font.museo_sans_rounded_500, FontWeight.Normal),
    Font(R.font.museo_sans_rounded_700, FontWeight.Bold),
)

/**
 * Styles not listed here, such as h1, h5, subtitle1 and button, keep the Material default sizes,
 * but through defaultFontFamily they still use MuseoSansRounded.
 */
private val BringTypography = Typography(
    defaultFontFamily = MuseoSansRounded,
    h2 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 24.sp),
    h3 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 20.sp),
    h4 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 18.sp),
    body1 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp),
    body2 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
    caption = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp),
)
