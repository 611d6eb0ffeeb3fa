Nhờ Cửu Dương thần công, Nhược Hàn đánh bại kẻ thù. Giang hồ trở lại thái bình. Thiếu Lâm tự lại vang tiếng chuông. HẾT
