/*
 * Shows a week of programme schedules. The list is loaded once per repository, seven dates from
 * today are offered as chips, and the items for the selected local day are listed in start order,
 * each one opening its channel's player. ModernDateItem draws one date pill, and
 * ModernScheduleCard draws one programme with a reminder toggle.
 */
package com.belnerel.tv.presentation.ui.screens

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.*
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belnerel.tv.R
import com.belnerel.tv.domain.model.Channel
import com.belnerel.tv.domain.model.ScheduleItem
import com.belnerel.tv.domain.repository.ContentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * A new formatter is built on every call with the default locale, so weekday names follow the
 * device language.
 */
private fun fmt(pattern: String, date: Date) = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

@Composable
fun SchedulesScreen(contentRepository: ContentRepository, onNavigateToPlayer: (String) -> Unit) {
    val schedules by produceState(emptyList<ScheduleItem>(), contentRepository) {
        // A failing fetch yields an empty list, which shows the no-matches text rather than an
        // error.
        value = withContext(Dispatchers.IO) { runCatching { contentRepository.getSchedules() }.getOrDefault(emptyList()) }
    }
    val dates = remember {
        val n = Calendar.getInstance()
        // Rebuilding the calendar from year, month and day drops the clock time, giving local
        // midnight today.
        val c = GregorianCalendar(n[Calendar.YEAR], n[Calendar.MONTH], n[Calendar.DATE])
        // Each element takes the current time and then advances a day; starting on the 14th, for
        // example, the list holds the 14th to the 20th. It is remembered without keys, so the week
        // does not move if midnight passes while the screen is shown.
        List(7) { c.time.also { c.add(Calendar.DATE, 1) } }
    }
    val selectedDate = remember { mutableStateOf(dates[0]) }
    val day = fmt("yyyyMMdd", selectedDate.value)
    // Items are matched by their local yyyyMMdd day string, so a programme at 23:30 on the 14th is
    // listed under the 14th whatever its hour.
    val list = schedules.filter { fmt("yyyyMMdd", it.startTime) == day }.sortedBy { it.startTime }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.schedule_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.schedule_subtitle))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(
                dates.size,
                key = DateItemKeyMapper({ (it as Date).time }, dates),
                contentType = DateItemContentTypeMapper(DateNullContentType, dates),
            ) { i ->
                DateItemContent(dates, selectedDate)(this, i)
            }
        }
        if (list.isEmpty()) {
            Text(stringResource(R.string.no_matches))
        } else {
            LazyColumn {
                items(
                    list.size,
                    key = ScheduleItemKeyMapper({ (it as ScheduleItem).id }, list),
                    contentType = ScheduleItemContentTypeMapper(ScheduleNullContentType, list),
                ) { i -> ScheduleItemContent(list, { onNavigateToPlayer(it.id) })(this, i) }
            }
        }
    }
}

@Composable
fun ModernDateItem(date: Date, isSelected: Boolean, onClick: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    val fg = if (isSelected) cs.onPrimary else cs.onSurfaceVariant
    Column(
        Modifier.clip(RoundedCornerShape(50)).background(if (isSelected) cs.primary else cs.surfaceVariant)
            .clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(fmt("EEE", date), color = fg)
        Text(fmt("dd", date), color = fg, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun ModernScheduleCard(scheduleItem: ScheduleItem, onChannelClick: (Channel) -> Unit) {
    // Held only in remembered state, so the toggle is not saved and resets when the card leaves
    // composition. Only switching it on shows the toast.
    val isReminderSet = remember { mutableStateOf(false) }
    val context = LocalContext.current
    Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { onChannelClick(scheduleItem.channel) }) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(scheduleItem.title, fontWeight = FontWeight.Bold)
                Text(fmt("HH:mm", scheduleItem.startTime))
                Text(scheduleItem.channel.name)
            }
            IconButton({
                isReminderSet.value = !isReminderSet.value
                if (isReminderSet.value) Toast.makeText(context, context.getString(R.string.reminder_set), Toast.LENGTH_SHORT).show()
            }, Modifier.semantics { contentDescription = "Reminder" }) { ModernScheduleCardIcon(isReminderSet)() }
        }
    }
}
