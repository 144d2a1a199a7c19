package com.solvilix.biz.conch.common

import app.res2.DrawableRes2

// 每个模块的名称、颜色和图标配置

val partConfigs = listOf(
    TaskPartConfig("Part 1", "词汇热身", 0xFF6D93F3.toInt(), 0xFF5983F0.toInt(), DrawableRes2.conch_task_task_part1, DrawableRes2.conch_task_task_part1, DrawableRes2.conch_parts_part1_logo, "Get it"),
    TaskPartConfig("Part 2", "全文泛听", 0xFFF8C047.toInt(), 0xFFF8C047.toInt(), DrawableRes2.conch_task_task_part2, DrawableRes2.conch_task_task_part2_lock, DrawableRes2.conch_parts_part2_logo, "Get it"),
    TaskPartConfig("Part 3", "句子精炼", 0xFF505CC2.toInt(), 0xFF505CC2.toInt(), DrawableRes2.conch_task_task_part3, DrawableRes2.conch_task_task_part3_lock, DrawableRes2.conch_parts_part3_logo, "Go!"),
    TaskPartConfig("Part 4", "成果检验", 0xFF09B3B6.toInt(), 0xFF17C3B6.toInt(), DrawableRes2.conch_task_task_part4, DrawableRes2.conch_task_task_part4_lock, DrawableRes2.conch_parts_part4_logo, "Go!")
)

// 泛听在前、词汇在后的顺序
val taskPartConfigs = listOf(
    TaskPartConfig("Part 1", "泛听全文", 0xFFF8C047.toInt(), 0xFFF8C047.toInt(), DrawableRes2.conch_task_task_part2, DrawableRes2.conch_task_task_part2_lock, DrawableRes2.conch_parts_part2_logo, "Get it"),
    TaskPartConfig("Part 2", "词汇训练", 0xFF6D93F3.toInt(), 0xFF5983F0.toInt(), DrawableRes2.conch_task_task_part1, DrawableRes2.conch_task_task_part1, DrawableRes2.conch_parts_part1_logo, "Get it"),
    TaskPartConfig("Part 3", "句子精炼", 0xFF505CC2.toInt(), 0xFF505CC2.toInt(), DrawableRes2.conch_task_task_part3, DrawableRes2.conch_task_task_part3_lock, DrawableRes2.conch_parts_part3_logo, "Go!"),
    TaskPartConfig("Part 4", "成果检验", 0xFF09B3B6.toInt(), 0xFF17C3B6.toInt(), DrawableRes2.conch_task_task_part4, DrawableRes2.conch_task_task_part4_lock, DrawableRes2.conch_parts_part4_logo, "Go!")
)
