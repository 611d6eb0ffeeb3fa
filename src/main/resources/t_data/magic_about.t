La Hán quyền
Kỹ năng tấn công, tốn nội lực.
Kim cương chưởng
Kỹ năng tấn công, tốn nội lực.
Sư tử hống
Kỹ năng tấn công, tốn nội lực.
Đạt Ma kiếm
Kỹ năng tấn công, tốn nội lực.
Dịch cân kinh
Kỹ năng tấn công, tốn nội lực.
Nga My thích
Kỹ năng tấn công, tốn nội lực.
Phiêu tuyết chưởng
Kỹ năng tấn công, tốn nội lực.
Kim đỉnh công
Kỹ năng tấn công, tốn nội lực.
Lưu vân bộ
Kỹ năng tấn công, tốn nội lực.
Cửu âm trảo
Kỹ năng tấn công, tốn nội lực.
Hàn băng kiếm
Kỹ năng tấn công, tốn nội lực.
Tuyết hoa phi
Kỹ năng tấn công, tốn nội lực.
Băng phách chưởng
Kỹ năng tấn công, tốn nội lực.
Thiên sơn chiết mai
Kỹ năng tấn công, tốn nội lực.
Cửu Dương thần công
Kỹ năng tấn công, tốn nội lực.
