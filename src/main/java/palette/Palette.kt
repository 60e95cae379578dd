package palette

typealias Palette = theme.AppColors
