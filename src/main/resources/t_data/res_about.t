Thiết côn Sơ cấp
Vũ khí, tăng công kích.
Thiết côn Trung cấp
Vũ khí, tăng công kích.
Thiết côn Cao cấp
Vũ khí, tăng công kích.
Thiết côn Thượng phẩm
Vũ khí, tăng công kích.
Thiết côn Tuyệt phẩm
Vũ khí, tăng công kích.
Thiết côn Thần binh
Vũ khí, tăng công kích.
Thiết côn Huyền thiết
Vũ khí, tăng công kích.
Thiết côn Bảo vật
Vũ khí, tăng công kích.
Nga My thứ Sơ cấp
Vũ khí, tăng công kích.
Nga My thứ Trung cấp
Vũ khí, tăng công kích.
Nga My thứ Cao cấp
Vũ khí, tăng công kích.
Nga My thứ Thượng phẩm
Vũ khí, tăng công kích.
Nga My thứ Tuyệt phẩm
Vũ khí, tăng công kích.
Nga My thứ Thần binh
Vũ khí, tăng công kích.
Nga My thứ Huyền thiết
Vũ khí, tăng công kích.
Nga My thứ Bảo vật
Vũ khí, tăng công kích.
Tuyết kiếm Sơ cấp
Vũ khí, tăng công kích.
Tuyết kiếm Trung cấp
Vũ khí, tăng công kích.
Tuyết kiếm Cao cấp
Vũ khí, tăng công kích.
Tuyết kiếm Thượng phẩm
Vũ khí, tăng công kích.
Tuyết kiếm Tuyệt phẩm
Vũ khí, tăng công kích.
Tuyết kiếm Thần binh
Vũ khí, tăng công kích.
Tuyết kiếm Huyền thiết
Vũ khí, tăng công kích.
Hộ uyển Sơ cấp
Trang bị, tăng phòng ngự.
Hộ uyển Trung cấp
Trang bị, tăng phòng ngự.
Hộ uyển Cao cấp
Trang bị, tăng phòng ngự.
Hộ uyển Thượng phẩm
Trang bị, tăng phòng ngự.
Hộ uyển Tuyệt phẩm
Trang bị, tăng phòng ngự.
Hộ giáp Sơ cấp
Trang bị, tăng phòng ngự.
Hộ giáp Trung cấp
Trang bị, tăng phòng ngự.
Hộ giáp Cao cấp
Trang bị, tăng phòng ngự.
Hộ giáp Thượng phẩm
Trang bị, tăng phòng ngự.
Hộ giáp Tuyệt phẩm
Trang bị, tăng phòng ngự.
Ngọc bội Sơ cấp
Trang bị, tăng phòng ngự.
Ngọc bội Trung cấp
Trang bị, tăng phòng ngự.
Ngọc bội Cao cấp
Trang bị, tăng phòng ngự.
Ngọc bội Thượng phẩm
Trang bị, tăng phòng ngự.
Ngọc bội Tuyệt phẩm
Trang bị, tăng phòng ngự.
Tăng bào
Trang phục ban đầu.
Váy lụa
Trang phục ban đầu.
Áo tuyết
Trang phục ban đầu.
Thanh tâm đan
Hồi phục nội lực.
Ngưng thần đan
Hồi phục nội lực.
Bổ khí đan
Hồi phục nội lực.
Đại bổ khí đan
Hồi phục nội lực.
Hồi khí tán
Hồi phục nội lực.
Kim sang dược
Hồi phục sinh mệnh.
Hoạt huyết dược
Hồi phục sinh mệnh.
Đại hoàn đan
Hồi phục sinh mệnh.
Tiểu hoàn đan
Hồi phục sinh mệnh.
Cửu chuyển đan
Hồi phục sinh mệnh.
Giải độc thảo
Giải trừ trúng độc.
Giải độc hoàn
Giải trừ trúng độc.
Thanh độc tán
Giải trừ trúng độc.
Hồi sinh đan
Hồi sinh đồng đội.
Sâm nghìn năm
Tăng vĩnh viễn sức mạnh.
Linh chi
Tăng vĩnh viễn sức mạnh.
Bí tịch quyền pháp
Nguyên liệu hợp thành trang bị.
Bí tịch kiếm pháp
Nguyên liệu hợp thành trang bị.
Bí tịch khinh công
Nguyên liệu hợp thành trang bị.
Bí tịch nội công
Nguyên liệu hợp thành trang bị.
Bí tịch châm pháp
Nguyên liệu hợp thành trang bị.
Da độc thú
Nguyên liệu hợp thành trang bị.
Lông ưng vàng
Nguyên liệu hợp thành trang bị.
