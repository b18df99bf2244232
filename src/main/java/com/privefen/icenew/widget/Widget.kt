/*
 * Card-style Compose building blocks that share one look (white2 fill, 1dp ice_theme border, 10dp
 * rounded corners, 6dp elevation), plus a text composable that makes chosen substrings tappable
 * links. IceCard puts an image at the top left and a status icon at the top right, picked by a
 * state string. Below them it shows either a title or a loading row, depending on btnIsClicked.
 * The two button cards differ only in layout: a fixed tile with the image above small text, and a
 * full-width row. None of them holds state, so callers pass flags and click handlers, and
 * recomposing with new values changes what is shown. HyperlinkText builds one annotated string of
 * style spans and URL annotations, which its click handler reads back by character offset.
 */
package com.privefen.icenew.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.privefen.ice.R

/**
 * fontSize sets the size of the title and of the loading label alike. description becomes the
 * content description of both images, so the status icon is announced with the same words as the
 * main picture.
 */
@Composable
fun IceCard(
    cardHeight: Dp,
    fontSize: TextUnit,
    text: String,
    painter: Painter,
    description: String,
    icon: ImageVector,
    btnIsClicked: Boolean,
    onClick: () -> Unit,
    state: String,
) {

    Card(
        onClick = onClick,
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth()
            .height(cardHeight),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.white2)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 6.dp
        ),
        border = BorderStroke(
            1.dp, colorResource(
                id = R.color.ice_theme
            )
        )
    ) {
        // This Row and the Column further down are both direct children of the Card's column
        // layout, so they stack: a 35dp icon strip on top, text beneath.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on this column and its sibling splits the strip's width in half, so the
            // left image and the status icon each get one half.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(35.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painter,
                    contentDescription = description,
                    modifier = Modifier
                        .size(30.dp)
                        .padding(start = 5.dp, top = 5.dp)
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(35.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // The match is exact and case-sensitive, so only "ready" and "processing" show an
                // icon; any other value, such as "Ready" or an empty string, leaves the right half
                // blank.
                if (state == "ready") {
                    // Padding applied after size shrinks the drawn area: this icon gets 35 − 2 =
                    // 33dp each way, while the processing icon below gets 30 − 7 = 23dp.
                    Image(
                        painter = painterResource(id = R.drawable.report_ready),
                        contentDescription = description,
                        modifier = Modifier
                            .size(35.dp)
                            .padding(top = 2.dp, end = 2.dp)
                    )
                }
                if (state == "processing") {
                    Image(
                        painter = painterResource(id = R.drawable.report_process),
                        contentDescription = description,
                        modifier = Modifier
                            .size(30.dp)
                            .padding(top = 7.dp, end = 7.dp)
                    )
                }
            }
        }
        // fillMaxHeight takes whatever card height the icon strip leaves, so with cardHeight 100dp
        // this column gets 65dp.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While btnIsClicked is true, the title is replaced by a loading label and spinner.
            // The Card's onClick stays active, so taps still reach the caller.
            if (btnIsClicked) {
                Row(
                    modifier = Modifier.padding(start = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.loading),
                        color = Color.Black,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Bold
                    )

                    // The spinner is fixed at 20×20dp and sits right after the label with no
                    // spacing between them.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .height(20.dp)
                            .width(20.dp),
                        color = colorResource(id = R.color.black),
                    )
                }

            } else {
                Text(
                    text = text,
                    modifier = Modifier,
                    color = Color.Black,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

}


/**
 * Fixed-size tile: the 110dp card width minus 5dp padding on each side leaves 100dp, which matches
 * the inner Column's width.
 */
@Composable
fun IceButtonCard(
    text: String,
    painter: Painter,
    description: String,
    onClick: () -> Unit
) {

    Card(
        onClick = onClick,
        modifier = Modifier
            .width(110.dp)
            .height(100.dp)
            .padding(horizontal = 5.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.white2)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 6.dp
        ),
        border = BorderStroke(
            1.dp, colorResource(
                id = R.color.ice_theme
            )
        )
    ) {
        Column(
            modifier = Modifier
                .width(100.dp)
                .height(100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 70dp image with 10dp padding above and below draws a 50dp-tall picture and leaves
            // 30dp of the 100dp column for the 8sp caption.
            Image(
                painter = painter, contentDescription = description,
                modifier = Modifier
                    .size(70.dp)
                    .padding(vertical = 10.dp)
            )

            Text(
                text = text,
                color = Color.Black,
                fontSize = 8.sp,
                fontWeight = FontWeight.Bold
            )

        }
    }

}


/**
 * Full-width, 50dp-tall variant that puts the image and label side by side instead of stacking
 * them.
 */
@Composable
fun IceButtonNewCard(
    text: String,
    painter: Painter,
    description: String,
    onClick: () -> Unit
) {

    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.white2)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 6.dp
        ),
        border = BorderStroke(
            1.dp, colorResource(
                id = R.color.ice_theme
            )
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Weights 0.2 and 0.8 give the image one fifth of the row; on a 300dp-wide card that
            // is 60dp for the image and 240dp for the text.
            Column(
                modifier = Modifier.weight(0.2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 40dp minus 5dp padding on each side leaves a 30dp-wide picture.
                Image(
                    painter = painter, contentDescription = description,
                    modifier = Modifier
                        .size(40.dp)
                        .padding(horizontal = 5.dp)
                )
            }
            Column(
                modifier = Modifier.weight(0.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = text,
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }


}

/**
 * linkText and hyperlinks are paired by index, so every entry of linkText needs a URL at the same
 * position; hyperlinks[index] throws once index passes its end. The default list holds one URL,
 * which covers a single link.
 */
@Composable
fun HyperlinkText(
    modifier: Modifier = Modifier,
    fullText: String,
    linkText: List<String>,
    linkTextColor: Color = Color.Blue,
    linkTextFontWeight: FontWeight = FontWeight.Medium,
    linkTextDecoration: TextDecoration = TextDecoration.Underline,
    hyperlinks: List<String> = listOf("https://www.provider.example/condition"),
    fontSize: TextUnit = TextUnit.Unspecified
) {
    val annotatedString = buildAnnotatedString {
        append(fullText)
        // Only the first occurrence of each link text is marked. For fullText "Read terms and
        // terms" with link "terms", startIndex is 5 and endIndex is 10. If the text is absent,
        // indexOf returns -1 and the range starts at -1.
        linkText.forEachIndexed { index, link ->
            val startIndex = fullText.indexOf(link)
            val endIndex = startIndex + link.length
            addStyle(
                style = SpanStyle(
                    color = linkTextColor,
                    fontSize = fontSize,
                    fontWeight = linkTextFontWeight,
                    textDecoration = linkTextDecoration
                ),
                start = startIndex,
                end = endIndex
            )
            // The "URL" tag must match the tag queried in onClick, or taps will find nothing.
            addStringAnnotation(
                tag = "URL",
                annotation = hyperlinks[index],
                start = startIndex,
                end = endIndex
            )
        }

        // This span sets fontSize over the whole text, so non-link characters get the same size
        // that the link spans already set.
        addStyle(
            style =
            SpanStyle(
                fontSize = fontSize
            ),
            start = 0,
            end = fullText.length
        )
    }

    // The handler is read during composition and later opens each tapped link through the
    // platform.
    val uriHandler = LocalUriHandler.current

    // A query with start and end both equal to the tapped offset returns the annotations covering
    // that character. Taps on plain text find none and do nothing, and where annotations overlap,
    // the first one wins.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { offset ->
            annotatedString.getStringAnnotations("URL", start = offset, end = offset)
                .firstOrNull()?.let { stringAnnotation ->
                    uriHandler.openUri(stringAnnotation.item)

                }
        }
    )
}
