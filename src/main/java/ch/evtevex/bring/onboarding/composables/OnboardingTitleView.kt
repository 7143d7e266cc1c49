/*
 * Renders one onboarding step's header as a centred column: a fixed header title, a step counter,
 * an image, then a caption and a large title drawn from the caller's resource ids.
 */
package ch.evtevex.bring.onboarding.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R

/**
 * currentStep and totalSteps are only formatted into the counter text, so nothing here checks that
 * currentStep lies within totalSteps; each resource id must name an existing resource.
 */
@Composable
fun OnboardingTitleView(
    modifier: Modifier = Modifier,
    currentStep: Int,
    totalSteps: Int,
    @DrawableRes imageRes: Int,
    @StringRes captionRes: Int,
    @StringRes titleRes: Int,
) {
    // fillMaxWidth is appended to the caller's modifier, so the column spans the full width and
    // CenterHorizontally centres each child across it.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.ONBOARDING_TASKS_HEADER_TITLE),
            style = MaterialTheme.typography.h4,
            textAlign = TextAlign.Center,
        )
        // The step string gets currentStep and totalSteps as format arguments in that order, for
        // example 2 and 4 for the second of four steps.
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = stringResource(id = R.string.ONBOARDING_TASKS_HEADER_STEP, currentStep, totalSteps),
            style = MaterialTheme.typography.caption,
            textAlign = TextAlign.Center,
        )
        // The content description is a fixed literal, the same for every imageRes passed in.
        Image(
            modifier = Modifier.padding(top = 36.dp),
            painter = painterResource(id = imageRes),
            contentDescription = "NameList"
        )
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(id = captionRes),
            style = MaterialTheme.typography.caption,
            textAlign = TextAlign.Center,
        )
        // The title uses h3, set 4 dp below the caption.
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = stringResource(id = titleRes),
            style = MaterialTheme.typography.h3,
            textAlign = TextAlign.Center,
        )
    }
}
